package stats;

import novel.base.AppLogger;

/**
 * Records the reader's operations for statistics.
 */
public class ThreadHelper {
    public static void recordOperation(String page, String operation) {
        AppLogger.info("Statistics", page + " " + operation);
    }
}
