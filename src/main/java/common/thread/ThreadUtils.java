/*
 * Runs the task on the main thread after delayMs milliseconds.
 */
package common.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
