// Stand-in for the e-book engine's plugin API: the calls PluginDispatcher finds by name, over the engine's state.
package com.baidu.searchbox.reader;

import app.core.main.reader.engine.ReaderEngine;

public class ReaderPluginApi {
    private static final ReaderPluginApi INSTANCE = new ReaderPluginApi();

    public static ReaderPluginApi getInstance() {
        return INSTANCE;
    }

    public String getBookId() {
        return ReaderEngine.instance == null ? null : ReaderEngine.instance.getBookId();
    }

    public void jumpToChapter(int chapter) {
        if (ReaderEngine.instance != null) {
            ReaderEngine.instance.jumpToChapter(chapter);
        }
    }
}
