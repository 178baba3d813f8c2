/*
 * A thin wrapper over Android Log: info writes at info level, while d, debug and log all write at
 * debug level.
 */
package novel.base;

import android.util.Log;

/**
 * The app's one debug logger.
 */
public final class AppLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
