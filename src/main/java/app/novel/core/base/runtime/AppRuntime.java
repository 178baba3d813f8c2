package app.novel.core.base.runtime;

import android.content.Context;

import core.context.AppContextHolder;

/**
 * The novel module's view of the running app.
 */
public class AppRuntime {
    public static boolean DEBUG = false;

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }
}
