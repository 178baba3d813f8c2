/*
 * Queues tasks on a main-looper Handler, so they run later on the main thread in posting order.
 */
package sdk.core.module.novel.common.util.io.codec;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class ByteCodec {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
