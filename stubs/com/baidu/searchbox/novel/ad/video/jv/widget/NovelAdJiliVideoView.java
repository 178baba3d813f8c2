// Stand-in for the rewarded-video player view: plays nothing, so a video ends as soon as it starts.
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.widget.FrameLayout;

import sdk.core.module.message.MessageBus;
import sdk.core.module.platform.base.ad.AdEvent;

public class NovelAdJiliVideoView extends FrameLayout {
    /** The video ended. */
    public static class VideoEvent {
    }

    public NovelAdJiliVideoView(Context context) {
        super(context);
    }

    public void play(AdEvent ad) {
        MessageBus.post(new VideoEvent());
    }
}
