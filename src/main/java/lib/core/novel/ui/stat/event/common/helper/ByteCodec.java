package lib.core.novel.ui.stat.event.common.helper;

import cm.lib.utils.UtilsLog;
import lib.core.novel.monitor.page.PageStat;
import lib.core.novel.thread.ThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The novel home's event recorder (logged under novel_stat) and background task runner.
 */
public final class ByteCodec {
    public static void recordEvent(String from, String type, String page, String value, Object ext1, Object ext2, Object ext3) {
        JSONObject data = new JSONObject();
        try {
            data.put("from", from).put("page", page).put("value", value)
                    .putOpt("ext1", ext1).putOpt("ext2", ext2).putOpt("ext3", ext3);
        } catch (JSONException ignored) {
        }
        UtilsLog.log("novel_stat", type, data);
    }

    public static void send(PageStat stat) {
        recordEvent("novel", "page", "home", String.valueOf(stat.time), null, null, null);
    }

    /** Runs the task on a worker thread (name and priority only label it). */
    public static void runTask(Runnable task, String name, int priority) {
        ThreadHelper.init();
        ThreadHelper.executor.execute(task);
    }
}
