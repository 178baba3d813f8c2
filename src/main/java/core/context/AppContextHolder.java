package core.context;

import android.content.Context;

import app.base.core.MyFactory;

/**
 * Hands out the application context that the app gave its factory at start.
 */
public final class AppContextHolder {
    public static Context getAppContext() {
        return MyFactory.getInstance().getApplication();
    }

    /** The app's package, under which the reader screens are declared. */
    public static String getPackageName(boolean host) {
        return getAppContext().getPackageName();
    }
}
