// Stand-in for the e-book engine's reader screen base: loads the "book_info" book as the engine and closes it.
package com.baidu.searchbox.reader;

import android.app.Activity;
import android.os.Bundle;

import app.core.main.reader.engine.ReaderEngine;
import app.reader.BookInfo;
import app.reader.ReaderHost;
import app.reader.ReaderManager;

import ext.book.app.reader.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import platform.core.ui.widget.android.library.AndroidLibrary;

public class BaseActivity extends Activity {
    protected ReaderApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = new ReaderApp(this, (BookInfo) getIntent().getSerializableExtra("book_info"));
        ReaderEngine.instance = app;
        ReaderManager.sInstance.engine = app;
        ((AndroidLibrary) ZLibrary.Instance()).activity = this;
        ReaderHost host = ReaderManager.sInstance.host;
        if (host != null) {
            host.onCreateReader(this, savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderEngine.instance == app) {
            ReaderEngine.instance = null;
            ReaderManager.sInstance.engine = null;
            ((AndroidLibrary) ZLibrary.Instance()).activity = null;
            ReaderHost host = ReaderManager.sInstance.host;
            if (host != null) {
                host.onDestroy();
            }
        }
    }
}
