package app.novel.core.business.common.task;

import novel.base.AppLogger;

/**
 * The new reader's tasks (e.g. "read"): logs each one done.
 */
public class NewUserTaskManager {
    private static final NewUserTaskManager INSTANCE = new NewUserTaskManager();

    public static NewUserTaskManager getInstance() {
        return INSTANCE;
    }

    public void onTaskDone(String task) {
        AppLogger.info("NewUserTaskManager", "task done: " + task);
    }
}
