package core.context;

import android.content.Context;

import app.base.core.MyFactory;
import app.novel.core.base.runtime.AppRuntime;
import lib.core.novel.infra.context.HostSelector;

/**
 * Hands out the application context that the app gave its factory at start.
 */
public final class AppContextHolder {
    public static Context getAppContext() {
        return MyFactory.getInstance().getApplication();
    }

    // Read-time tracking: nothing to set up (the context comes from the factory); opens scheme links.
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static void init() {
    }

    public void openScheme(Context context, String scheme, boolean newTask) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(scheme));
        if (newTask) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Novel home: the debug flag and the host's novel settings.
    public static final boolean DEBUG = AppRuntime.DEBUG;
    private static final HostSelector hostSelector = new HostSelector();

    public static HostSelector getHostSelector() {
        return hostSelector;
    }

    /** The app's package, under which the reader screens are declared. */
    public static String getPackageName(boolean host) {
        return getAppContext().getPackageName();
    }
}
