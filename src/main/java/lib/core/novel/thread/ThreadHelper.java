package lib.core.novel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The novel module's worker threads. */
public class ThreadHelper {
    /**
     * Stays null until init has run.
     */
    public static ExecutorService executor;

    /**
     * Creates the shared fixed pool of three threads on the first call only; later calls keep the
     * existing pool.
     */
    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }
}
