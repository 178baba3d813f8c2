/*
 * A task step that reads a read-second sum from params[0] of the task context and asks
 * ReadFlowManager to upload it. When checkThreshold is set, sums below threshold are dropped; sums
 * of zero or less are never uploaded.
 */
package app.readflow;

import core.task.TaskContext;
import core.task.TaskStep;
import novel.base.AppLogger;

public class ReadDurationUploadTask extends TaskStep {
    public final boolean checkThreshold;
    public final int threshold;

    public ReadDurationUploadTask(ReadFlowDbHelper readFlowDbHelper, boolean checkThreshold, int threshold) {
        this.checkThreshold = checkThreshold;
        this.threshold = threshold;
    }

    @Override
    public TaskContext execute(TaskContext taskContext) {
        Object[] params = taskContext.getParams();
        long readSum;
        try {
            readSum = ((Long) params[0]).longValue();
        } catch (Exception e) {
            AppLogger.info("ReadFlowDBHelper", "get task params error" + e.getMessage());
            readSum = 0;
        }
        AppLogger.debug("ReadFlowDBHelper", "after check dbtotal readSum：" + readSum);
        if (this.checkThreshold) {
            // With threshold 300, a sum of 299 returns early while 300 goes on to the upload.
            if (readSum < this.threshold) {
                return taskContext;
            }
            AppLogger.debug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum <= 0) {
                return taskContext;
            }
        } else {
            AppLogger.debug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum <= 0) {
                return taskContext;
            }
        }
        ReadFlowManager.getInstance().uploadReadTime(readSum);
        return taskContext;
    }
}
