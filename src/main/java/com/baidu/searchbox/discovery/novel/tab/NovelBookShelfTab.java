package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.bookinfo.BookInfo;
import novel.base.offline.NovelOfflineManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf: the names of the books on the store's shelf (the gid of a book without one), read
 * again whenever the tab is shown or the shelf changes.
 */
public class NovelBookShelfTab extends NovelTab {
    /** A shelf is open (each home screen keeps the earlier value and puts it back when it goes). */
    public static boolean isOpened;
    public static boolean isActive;
    private final ArrayAdapter<String> adapter;

    public NovelBookShelfTab(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        isOpened = true;
        isActive = true;
    }

    @Override
    public View createView(Context context) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onShow() {
        super.onShow();
        load();
    }

    @Override
    public void load() {
        List<String> names = new ArrayList<>();
        for (BookInfo book : NovelOfflineManager.getInstance().getShelfBooks()) {
            names.add(book.name != null ? book.name : String.valueOf(book.gid));
        }
        adapter.clear();
        adapter.addAll(names);
    }
}
