/*
 * Implements the reader engine's host interface for the app. Nearly every method is a no-op, or
 * returns a fixed answer (0, false, null) or the argument it was given. The only state is the
 * static readerOpen flag: onCreateReader sets it and onDestroy clears it, so it depends on the
 * reader calling both in that order. The method that does real work is startActivityWith, which
 * launches an intent from any kind of context.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.main.reader.engine.BookStyle;
import app.core.main.reader.engine.DataCallback;
import app.core.main.reader.engine.ReaderMode;
import app.reader.BookInfo;
import app.reader.ReaderCallback;
import app.reader.ReaderHost;
import app.reader.Settings;

import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The app's side of the reader: starts the reader screens and knows whether one is open.
 */
public class NovelCoreReaderManagerCallbackImpl implements ReaderHost {
    /** True while a reader screen is open. */
    public static boolean readerOpen;

    /**
     * Counts, sizes and brightness all report 0, so a caller that divides by getPageCount() or
     * getFontSize() must guard against zero itself.
     */
    public int getPageCount() { return 0; }
    public View createPluginView(String key, Object params) { return null; }
    /**
     * This is a single boolean, not a counter. It reads true from any create until the next
     * destroy, however many reader screens were created in between.
     */
    public void onCreateReader(Context context, Bundle savedInstanceState) { readerOpen = true; }
    public boolean isFullScreen() { return false; }
    public String getCurrentChapterTitle() { return null; }
    /**
     * The immediate flag is ignored. The action runs synchronously on the calling thread before
     * runAction returns, so its exceptions reach the caller and a null action throws
     * NullPointerException.
     */
    public void runAction(boolean immediate, Runnable action) { action.run(); }
    public void showPurchaseDialog(boolean isAsHalfWindow, boolean isNight, String dismissId, BookInfo bookInfo) {}
    public boolean isBookmarked() { return false; }
    /**
     * Returns the same instance it was given, unchanged, including null.
     */
    public BookInfo resolveBook(BookInfo bookInfo) { return bookInfo; }
    public boolean isNightMode() { return false; }
    public void onResume() {}
    public String getBookId() { return null; }
    public void reportReadingStats(String path, String extra, String chapterId, String tracking, String zpid, String sourceFrom, HashMap<String, String> zplink) {}
    public String getReaderToken() { return null; }
    public void recordBookmark(long paid, BookInfo bookInfo, String bookPath, String chapterName) {}
    public void onPause() {}
    public void onBookChanged(BookInfo bookInfo) {}
    /**
     * isInitialized, like isReady and isBookReady below, is false on every call.
     */
    public boolean isInitialized() { return false; }
    public void onStop() {}
    public void applyBookStyle(BookInfo bookInfo, BookStyle style) {}
    public boolean isPlaying() { return false; }
    public String getCurrentChapter() { return null; }
    public void setReaderMode(int mode, ReaderMode readerMode) {}
    public int getBrightness() { return 0; }
    public boolean isMenuShowing() { return false; }
    /**
     * The only place that clears readerOpen; onStop, onFinish and onExit leave it set.
     */
    public void onDestroy() { readerOpen = false; }
    public Settings getSettings() { return null; }
    public void updateFlag(long type, boolean value, String extra) {}
    public long getLastReadTime() { return 0; }
    /**
     * Listener and view factories in this class return null, so callers get no view or handler to
     * attach.
     */
    public View.OnClickListener createPayClickListener(Context context, PayState status, BookInfo bookInfo, ReaderCallback svr) { return null; }
    public int getFontSize() { return 0; }
    public void switchMode(int mode, ReaderMode readerMode, boolean fullscreen) {}
    public void bindButton(String viewId, View button) {}
    public void sendShareIntent(Context context, String content, JSONObject data) {}
    public void bindTitle(String titleText, View titleView) {}
    public void attachBook(BookInfo bookInfo, ReaderCallback callback) {}
    public View createHeaderView(String type, String markerId, String placeholderId) { return null; }
    public ImageView createCover(Context context) { return null; }
    public void setTimestamp(long timestamp) {}
    public void setRange(long start, long end) {}
    public void setFlag(long type, boolean visible) {}
    public void showToast(Context context, String message) {}
    public void setVisibility(View view, int visibility) {}
    public void setMenuState(boolean isHidden, boolean isImmediate) {}
    public boolean isInBounds(float x, float y) { return false; }
    public boolean canShare(Context context, BookInfo bookInfo) { return false; }
    public String formatTime(long timestamp) { return null; }
    public void onStart(Context context) {}
    public void onEvent(Object eventInfo) {}
    public void saveNote(String path, String pageIndex, String noteText) {}
    public void onFinish() {}
    public View findViewByName(String typeStr, String arg) { return null; }
    public void onExit(Context context) {}
    public void setValue(String key, Object value) {}
    public boolean isExpired(long timestamp) { return false; }
    public boolean isSupported(String name) { return false; }
    public void closeBook(BookInfo bookInfo) {}
    public String resolveChapter(String chapterId) { return null; }
    public void setPreference(String key, String value) {}
    public void updateValue(String key, String value, int flag) {}
    public void showBook(BookInfo bookInfo) {}
    public void onBookClosed(String bookPath) {}
    public void updateConfig(String configKey, String configValue) {}
    public void setDebugMode(boolean isDebug) {}
    /**
     * Host checks such as canOpenBook, canShare and tryOpenBook refuse every request with false.
     */
    public boolean canOpenBook(Context context, BookInfo bookInfo) { return false; }
    public JSONObject getExtraInfo() { return null; }
    public int getTextColor(int style) { return 0; }
    /**
     * Every key misses, so the caller's default comes back; for example getPreference("font",
     * "16") returns "16".
     */
    public String getPreference(String key, String defaultValue) { return defaultValue; }
    public void preloadBook(BookInfo bookInfo) {}
    public void setProgress(int progress) {}
    public void onBookLoaded(BookInfo bookInfo) {}
    public boolean isReady() { return false; }
    public View createToolbar(Context context, ReaderCallback callback) { return null; }
    public boolean isSameBook(String oldBook, String newBook) { return false; }
    /**
     * The fullscreen argument plays no part in the launch.
     */
    public void startActivityWith(Context context, Intent intent, boolean fullscreen) {
        // An Activity context starts the screen in its own task. Any other context, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
        // an activity from outside an activity.
        if (!(context instanceof Activity)) {
            // addFlags ORs this flag into the intent, so flags the caller already set are kept.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null context skips the instanceof branch and then throws NullPointerException here.
        context.startActivity(intent);
    }
    public void requestData(String key, DataCallback callback) {}
    public boolean tryOpenBook(Context context, BookInfo bookInfo, boolean fullscreen) { return false; }
    /**
     * As with getPreference, the caller's default is returned for any config key.
     */
    public String getConfigKey(String configKey, String defaultValue) { return defaultValue; }
    public void refreshBook(BookInfo bookInfo) {}
    public ReaderMenu createMenu(BookInfo bookInfo) { return null; }
    /**
     * Every host call answers null whatever the key, so callers must handle a null result.
     */
    public Object callHost(String key, Object extra) { return null; }
    public void reportEvent(String key, String value) {}
    public void setAutoScroll(boolean isAuto) {}
    public void logError(String errorId) {}
    public boolean isBookReady(BookInfo bookInfo) { return false; }
    public void fillContainer(Context context, BookInfo bookInfo, LinearLayout container) {}
    public boolean handleKey(int keyCode, BookInfo bookInfo) { return false; }
    public void deleteBook(String bookId) {}
    public void setAutoTurn(boolean isAuto, BookInfo bookInfo) {}
    public View createBottomBar(boolean isNight) { return null; }
    /**
     * Feature and key checks answer false for any name.
     */
    public boolean hasFeature(String name) { return false; }
    public boolean isValidKey(String key) { return false; }
    public void saveBook(BookInfo bookInfo) {}
    public void refresh() {}
    /**
     * Timings, like the reports and errors above, are dropped without being recorded.
     */
    public void logTiming(String eventKey, long duration, String scene) {}
}
