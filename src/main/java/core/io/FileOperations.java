/*
 * Holds one StatisticsService, created along with the single static instance and handed out by
 * getStatisticsService.
 */
package core.io;

import core.stats.StatisticsService;

/**
 * Holds the app's shared services.
 */
public class FileOperations {
    public static final FileOperations instance = new FileOperations();
    private final StatisticsService statisticsService = new StatisticsService();

    public StatisticsService getStatisticsService() {
        return statisticsService;
    }
}
