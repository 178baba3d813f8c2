package app.readflow;

import android.text.TextUtils;

import app.bookinfo.BookInfo;
import app.util.TimeUtils;
import common.task.ResultHolder;
import core.task.TaskContext;
import core.task.TaskStep;
import novel.base.AppLogger;
import novel.base.offline.NovelOfflineManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First step of the upload_read_sum_in_db chain. It adds up new_duration over shelf and history
 * books, counting only entries for the current uid whose write time falls in the counted period.
 */
public class ReadSumCalculator extends TaskStep {
    public final ReadFlowDbHelper readFlowDbHelper;

    public ReadSumCalculator(ReadFlowDbHelper readFlowDbHelper) {
        this.readFlowDbHelper = readFlowDbHelper;
    }

    @Override
    public TaskContext execute(TaskContext taskManager) {
        List books = NovelOfflineManager.getInstance().getShelfBooks();
        books.addAll(NovelOfflineManager.getInstance().getHistoryBooks());
        long longValue = 0;
        for (int i2 = 0; i2 < books.size(); i2++) {
            String str = ((BookInfo) books.get(i2)).readDurationJson;
            try {
                if (!TextUtils.isEmpty(str)) {
                    JSONArray jSONArray = new JSONArray(str);
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i3);
                        String optString = jSONObject.optString("account");
                        // This pattern matches the one ReadFlowDbHelper uses for write_to_db_time,
                        // which is always written from TimeUtils.getCurrentTimeString.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                        if (this.readFlowDbHelper.uid == null) {
                            this.readFlowDbHelper.clearUid();
                        }
                        // optString returns an empty string for an entry without an account, so
                        // such an entry matches only an empty uid.
                        if (TextUtils.equals(this.readFlowDbHelper.uid, optString)) {
                            AppLogger.debug("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + this.readFlowDbHelper.uid);
                            if (jSONObject.has("new_duration")) {
                                long newDuration = jSONObject.getLong("new_duration");
                                // Entries with zero or negative new_duration, or with no
                                // write_to_db_time, add nothing.
                                if (newDuration > 0 && jSONObject.has("write_to_db_time")) {
                                    String string = jSONObject.getString("write_to_db_time");
                                    try {
                                        Date parse = simpleDateFormat.parse(string);
                                        // Only durations written after the start of the current period are counted
                                        if (!(TimeUtils.getDayOfWeek(parse) == 7 || !parse.after(TimeUtils.getPeriodStart().getTime())) || (TimeUtils.getDayOfWeek(parse) == 7 && parse.after(TimeUtils.getWeekendPeriodStart().getTime()))) {
                                            longValue += newDuration;
                                        } else if (TimeUtils.getDayOfWeek(simpleDateFormat.parse(TimeUtils.getCurrentTimeString())) == 7 && parse.after(TimeUtils.getWeekendPeriodStart().getTime())) {
                                            longValue += newDuration;
                                        }
                                    } catch (Exception e2) {
                                        // An unparsable write time skips only this entry.
                                        AppLogger.info("ReadFlowDBHelper", "time parse error" + e2.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e3) {
                // A malformed readDurationJson drops the rest of this book's entries, but the loop
                // goes on to the next book.
                e3.printStackTrace();
            }
        }
        // A one-element array holding a Long, the shape ReadDurationUploadTask reads from
        // params[0].
        Object[] values = new Object[]{Long.valueOf(longValue)};
        ResultHolder holder = taskManager.result;
        if (holder != null) {
            holder.values = values;
        }
        return taskManager;
    }
}
