package app.novel.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks one after another, in the order given, on one worker thread.
 */
public class TaskExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task, String name) {
        WORKER.execute(task);
    }
}
