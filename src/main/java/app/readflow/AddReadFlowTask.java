/*
 * Adds the capped time of one page turn to a ReadFlowManager's counters, run as a Runnable. The
 * book id is recorded first. Nothing is counted unless flowing and flowMarkedValid are both set
 * and speaking is not. The capped value goes into both pendingReadTime and the atomic
 * readTimeCounter. The manager may then upload, mark the read task done, and pass the counter to
 * ReadFlowStats.
 */
package app.readflow;

import android.text.TextUtils;

import novel.base.AppLogger;
import novel.file.ReadFlowStats;

public class AddReadFlowTask implements Runnable{
    public final ReadFlowManager manager;
    public final long gid;
    public final long turnDuration;

    public AddReadFlowTask(ReadFlowManager manager, long gid, long turnDuration) {
        this.manager = manager;
        this.gid = gid;
        this.turnDuration = turnDuration;
    }

    @Override
    public void run() {

        // A gid of 0 leaves manager.bookId unchanged.
        if (gid != 0) {
            manager.bookId = gid;
        }

        AppLogger.debug("ReadFlowManager", "enter addReadFlowadd time by turning page：" + turnDuration);
        if (!manager.flowing || !manager.flowMarkedValid) {
            return;
        }

        if (manager.speaking) {
            AppLogger.debug("ReadFlowManager", "addReadFlowspeaking, add time fail,newly added readFlow sum in memory：" + manager.pendingReadTime);
            return;
        }

        // A single page turn counts for at most speakingTimeoutSec
        manager.pendingReadTime += turnDuration >= ReadFlowManager.speakingTimeoutSec ? ReadFlowManager.speakingTimeoutSec : turnDuration;
        AppLogger.info("ReadFlowManager", "addFlow内存中的时长：" + manager.pendingReadTime);

        // readTimeCounter gets the same capped value as pendingReadTime: a duration below the cap
        // raises both by that duration, and one at or above the cap raises both by
        // speakingTimeoutSec.
        manager.readTimeCounter.addAndGet(turnDuration >= ReadFlowManager.speakingTimeoutSec ? ReadFlowManager.speakingTimeoutSec : turnDuration);

        AppLogger.info("ReadFlowManager", "addReadFlow新增时长：" + (turnDuration >= ReadFlowManager.speakingTimeoutSec ? ReadFlowManager.speakingTimeoutSec : turnDuration));

        manager.uploadIfReachNext();

        // The 60 check uses the counter after this turn's addition, and readTaskDone keeps
        // markReadTaskDone from being called again.
        if (!TextUtils.isEmpty(manager.userId) && manager.readTimeCounter.longValue() > 60) {
            if (!manager.readTaskDone) {
                manager.markReadTaskDone();
            }
        }
        ReadFlowStats.getInstance().updateReadTime(manager.readTimeCounter.longValue());
        AppLogger.debug("ReadFlowManager", "addReadFlowvalid read flow:" + Math.min(turnDuration, ReadFlowManager.speakingTimeoutSec) + "newly added readflow sum in memory：" + manager.pendingReadTime);
    }
}
