package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import novel.common.utils.ByteCodec;
import novel.home.BookShelfLoadEvent;

/** A followed novel was updated: the shelf is read again. */
public class NovelCardReceiver extends BroadcastReceiver {
    public NovelCardReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ByteCodec.post(new BookShelfLoadEvent());
    }
}
