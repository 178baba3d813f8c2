/*
 * First step of the upload chain. It walks all shelf and history books, parses each
 * readDurationJson and adds up new_duration values. Only entries whose account matches the
 * helper's uid and whose write_to_db_time falls in the counted period are added. The total is
 * stored as a single Long in the task context's ResultHolder. A malformed book or timestamp is
 * logged and skipped, so the sum still covers the rest.
 */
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

public class ReadSumCalculator extends TaskStep {
    public final ReadFlowDbHelper readFlowDbHelper;

    public ReadSumCalculator(ReadFlowDbHelper readFlowDbHelper) {
        this.readFlowDbHelper = readFlowDbHelper;
    }

    @Override
    public TaskContext execute(TaskContext taskContext) {
        List<BookInfo> books = NovelOfflineManager.getInstance().getShelfBooks();
        books.addAll(NovelOfflineManager.getInstance().getHistoryBooks());
        long readSum = 0;
        for (int index = 0; index < books.size(); index++) {
            String durationsJson = books.get(index).readDurationJson;
            try {
                if (!TextUtils.isEmpty(durationsJson)) {
                    JSONArray entries = new JSONArray(durationsJson);
                    for (int entryIndex = 0; entryIndex < entries.length(); entryIndex++) {
                        JSONObject entry = entries.getJSONObject(entryIndex);
                        String account = entry.optString("account");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                        // uid is filled on first use only; a uid already set is not refreshed
                        // here, unlike in updateReadDuration.
                        if (this.readFlowDbHelper.uid == null) {
                            this.readFlowDbHelper.clearUid();
                        }
                        if (TextUtils.equals(this.readFlowDbHelper.uid, account)) {
                            AppLogger.debug("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + this.readFlowDbHelper.uid);
                            if (entry.has("new_duration")) {
                                long newDuration = entry.getLong("new_duration");
                                // Zero or negative values and entries without a write time add
                                // nothing.
                                if (newDuration > 0 && entry.has("write_to_db_time")) {
                                    String writeTime = entry.getString("write_to_db_time");
                                    try {
                                        Date writeDate = simpleDateFormat.parse(writeTime);
                                        // Only durations written after the start of the current period are counted
                                        if (!(TimeUtils.getDayOfWeek(writeDate) == 7 || !writeDate.after(TimeUtils.getPeriodStart().getTime())) || (TimeUtils.getDayOfWeek(writeDate) == 7 && writeDate.after(TimeUtils.getWeekendPeriodStart().getTime()))) {
                                            // Counted when written on a day other than day-of-week
                                            // 7 after getPeriodStart, or on day 7 after
                                            // getWeekendPeriodStart.
                                            readSum += newDuration;
                                        } else if (TimeUtils.getDayOfWeek(simpleDateFormat.parse(TimeUtils.getCurrentTimeString())) == 7 && writeDate.after(TimeUtils.getWeekendPeriodStart().getTime())) {
                                            // Also counted when today is day 7 and a write from
                                            // another day falls after getWeekendPeriodStart though
                                            // not after getPeriodStart.
                                            readSum += newDuration;
                                        }
                                    } catch (Exception e) {
                                        AppLogger.info("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A JSON error in one book skips that book's remaining entries; the other books
                // are still summed.
                e.printStackTrace();
            }
        }
        // The sum goes into values[0] as a Long; with no result holder on the context it is
        // dropped.
        Object[] values = new Object[]{Long.valueOf(readSum)};
        ResultHolder holder = taskContext.result;
        if (holder != null) {
            holder.values = values;
        }
        return taskContext;
    }
}
