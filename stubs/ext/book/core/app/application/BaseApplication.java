// Stand-in for the e-book engine's application base: its named actions and current page view.
package ext.book.core.app.application;

import app.core.main.reader.engine.ReaderEngine;

import ext.book.core.app.view.PageView;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public abstract class BaseApplication extends ReaderEngine {
    public final Map<String, Action> actions = new HashMap<>();
    public PageView currentView = new PageView();

    public ZLAndroidWidget getViewWidget() {
        return new ZLAndroidWidget();
    }

    public interface Action {
        void run(Object... args);
    }
}
