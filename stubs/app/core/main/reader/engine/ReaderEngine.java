// Stand-in for the e-book engine (a renderer, not rebuilt): the loaded book's state ReaderManager reads and writes.
package app.core.main.reader.engine;

import android.view.MotionEvent;
import android.view.View;

import app.core.main.reader.setting.ScrollMode;

import java.util.HashMap;
import java.util.Map;

public abstract class ReaderEngine {
    /** The engine of the open reader screen, null while none is open. */
    public static ReaderEngine instance;
    public String bookId;
    public boolean paused;
    public int chapter;
    public int page;
    private ScrollMode pageTurnMode = ScrollMode.curl;
    private final Map<String, String> properties = new HashMap<>();

    public void setPageTurnMode(ScrollMode mode) {
        pageTurnMode = mode;
    }

    public ScrollMode getPageTurnMode() {
        return pageTurnMode;
    }

    public boolean isRunning() {
        return instance == this;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Here setViewPort, bindView, bindViewAlt, refreshView and setTouchEnabled do nothing, and
     * onTouchEvent and isKeyEnabled return false, so this stub draws no page and consumes no
     * input, unlike the rendering engine it imitates.
     */
    public void setViewPort(int width, int height) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void bindView(View view, String role) {
    }

    public void bindViewAlt(View view, String role) {
    }

    public boolean isStatusBarVisible() {
        return true;
    }

    public void refreshView() {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void seekToPage(int page) {
        this.page = page;
    }

    public void jumpToChapter(int chapter) {
        this.chapter = chapter;
        page = 0;
    }

    public boolean isFirstPage() {
        return chapter == 0 && page == 0;
    }

    public boolean isKeyEnabled(int keyCode, boolean longPress) {
        return false;
    }

    public boolean isBookLoaded() {
        return bookId != null;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getStringProperty(String key) {
        return properties.get(key);
    }

    public String getBookId() {
        return bookId;
    }

    public boolean isLandscape() {
        return false;
    }

    public boolean isAutoReading() {
        return false;
    }

    public boolean isReflow() {
        return false;
    }

    public String getBookTitle() {
        return "";
    }

    public int getCurrentPage() {
        return page;
    }

    public int getEngineMode() {
        return 0;
    }
}
