/*
 * Keeps per-account read durations inside each book's readDurationJson, a JSON array of entries
 * with account, new_duration, history_duration and write_to_db_time. updateReadDuration adds time
 * to the current uid's new_duration, first folding a new_duration from an earlier period into
 * history_duration. uploadReadSum runs a TaskChain in which ReadSumCalculator totals the counted
 * new_duration values and ReadDurationUploadTask uploads them. After a successful upload,
 * updateDbAfterUpload moves each new_duration of the uid into history_duration. The uid field is
 * shared with ReadSumCalculator.
 */
package app.readflow;

import android.text.TextUtils;
import android.util.Log;

import app.bookinfo.BookInfo;
import app.util.TimeUtils;
import core.account.AccountManager;
import core.context.AppContextHolder;
import core.task.TaskChain;
import novel.base.AppLogger;
import novel.base.offline.NovelOfflineManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowDbHelper {
    /**
     * The single shared instance, volatile so a value set under the lock in getInstance is seen by
     * other threads.
     */
    public static volatile ReadFlowDbHelper instance;
    /**
     * Account id used to pick entries; set by clearUid and filled lazily by ReadSumCalculator and
     * updateDbAfterUpload.
     */
    public String uid;

    public void updateReadDuration(long readDuration, long bookId) {

        AppLogger.debug("ReadFlowDBHelper", "enter updateReadDurationInDb:ready to update new_duration and history_duration in db" + readDuration);
        // A negative bookId skips the update; 0 and positive ids are saved.
        if (bookId < 0) {
            return;
        }

        // The uid is reloaded from AccountManager on each update, so an account switch is seen
        // before entries are matched.
        clearUid();

        BookInfo perBookInfo = NovelOfflineManager.getInstance().getBookByGid(bookId);

        // A book missing from the store gets a fresh BookInfo with only gid set, which saveBook
        // below stores with its default state.
        if (perBookInfo == null) {
            AppLogger.debug("ReadFlowDBHelper", "updateReadDurationInDb:book not in db!!!:gid=" + bookId);
            perBookInfo = new BookInfo();
            perBookInfo.gid = bookId;
        }
        String durationsJson = perBookInfo.readDurationJson;

        try {
            JSONArray entries = new JSONArray();
            boolean updated = false;
            // Entries are rebuilt into a new array: the uid's entry is changed, and the others are
            // copied as they are.
            if (!TextUtils.isEmpty(durationsJson)) {

                JSONArray storedEntries = new JSONArray(durationsJson);

                for (int index = 0; index < storedEntries.length(); index++) {
                    JSONObject entry = storedEntries.getJSONObject(index);
                    String account = entry.optString("account");
                    // write_to_db_time is parsed with this pattern; if parsing fails the error is
                    // logged and the old new_duration stays in the current period.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

                    if (TextUtils.equals(this.uid, account)) {

                        AppLogger.debug("ReadFlowDBHelper", "updateReadDurationInDb:user in db !uid:uid=" + this.uid);

                        long newDuration = 0;
                        if (entry.has("new_duration")) {
                            newDuration = entry.getLong("new_duration");

                            if (entry.has("write_to_db_time")) {
                                String writeTime = entry.getString("write_to_db_time");

                                try {
                                    Date date = simpleDateFormat.parse(writeTime);
                                    // A new_duration written before the current period moves into history_duration
                                    if (!(TimeUtils.getDayOfWeek(date) == 7 || !date.before(TimeUtils.getPeriodStart().getTime())) || (TimeUtils.getDayOfWeek(date) == 7 && date.before(TimeUtils.getWeekendPeriodStart().getTime()))) {
                                        // Writes on day-of-week 7 are compared with
                                        // getWeekendPeriodStart, other days with getPeriodStart.
                                        // For example, history 100 and a stale new 40 leave
                                        // history 140 and newDuration 0.
                                        if (entry.has("history_duration")) {
                                            long historyDuration = entry.getLong("history_duration");
                                            entry.put("history_duration", historyDuration + newDuration);
                                        } else {
                                            entry.put("history_duration", newDuration);
                                        }
                                        newDuration = 0;
                                    }
                                } catch (Exception e) {
                                    Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }

                        }

                        // With newDuration 30 kept from this period and readDuration 20,
                        // new_duration becomes 50.
                        long totalNewDuration = newDuration + readDuration;
                        entry.put("new_duration", totalNewDuration);

                        // history_duration is present after this, so the getLong below cannot fail
                        // on a missing key.
                        if (!entry.has("history_duration")) {
                            entry.put("history_duration", 0);
                        }

                        entry.put("write_to_db_time", TimeUtils.getCurrentTimeString());


                        // History 50, new 0 and readDuration 20 give 70, above 60, so a logged-in
                        // user's read task is marked done.
                        long totalDuration = entry.getLong("history_duration") + newDuration + readDuration;

                        if (!TextUtils.isEmpty(this.uid) && totalDuration > 60) {
                            ReadFlowManager.getInstance().markReadTaskDone();
                        }
                        updated = true;
                    }
                    entries.put(entry);
                }
            }

            // No entry matched the uid, or the stored JSON was empty, so a fresh entry holding
            // only this readDuration is appended.
            if (!updated) {
                AppLogger.debug("ReadFlowDBHelper", "updateReadDurationInDb:user not in db，newly add:uid=" + this.uid);
                JSONObject newEntry = new JSONObject();
                newEntry.put("account", this.uid);
                newEntry.put("history_duration", 0);
                newEntry.put("new_duration", readDuration);
                newEntry.put("write_to_db_time", TimeUtils.getCurrentTimeString());
                entries.put(newEntry);
            }

            durationsJson = entries.toString();

        } catch (Exception e) {
            // On a JSON error, durationsJson stays as it was, so the book is saved with its old
            // readDurationJson.
            e.printStackTrace();
        }

        // gid is set again so a stored book is also saved under the requested bookId.
        perBookInfo.gid = bookId;
        perBookInfo.readDurationJson = durationsJson;
        AppLogger.debug("ReadFlowDBHelper", "updateReadDurationInDb:update bookinfo in db,gid=：" + perBookInfo.gid + "autobuy=" + perBookInfo.readDurationJson);
        NovelOfflineManager.getInstance().saveBook(perBookInfo, perBookInfo.state);
    }

    /**
     * Loads uid from a new AccountManager.
     */
    public final void clearUid() {
        this.uid = new AccountManager().getUid();
    }

    /**
     * For each shelf and history book, every entry of the uid gets history_duration plus
     * new_duration and a new_duration of 0. ReadSumCalculator then stops counting that time. Books
     * are written back with updateBook.
     */
    public void updateDbAfterUpload() {
        List<BookInfo> books = NovelOfflineManager.getInstance().getShelfBooks();
        books.addAll(NovelOfflineManager.getInstance().getHistoryBooks());
        for (int index = 0; index < books.size(); index++) {
            BookInfo perBookInfo = books.get(index);
            if (perBookInfo == null) {
                return;
            }
            JSONArray entries = new JSONArray();
            String durationsJson = perBookInfo.readDurationJson;
            try {
                if (!TextUtils.isEmpty(durationsJson)) {
                    JSONArray storedEntries = new JSONArray(durationsJson);
                    long historyDuration = 0;
                    long newDuration = 0;
                    for (int entryIndex = 0; entryIndex < storedEntries.length(); entryIndex++) {
                        JSONObject entry = storedEntries.getJSONObject(entryIndex);
                        String account = entry.optString("account");
                        if (this.uid == null) {
                            clearUid();
                        }
                        // Appending "" turns a null uid into the text "null" for the comparison.
                        if (TextUtils.equals(this.uid + "", account)) {
                            if (entry.has("history_duration")) {
                                historyDuration = entry.getLong("history_duration");
                            }
                            if (entry.has("new_duration")) {
                                newDuration = entry.getLong("new_duration");
                            }
                            entry.put("history_duration", historyDuration + newDuration);
                            entry.put("new_duration", 0);
                        }
                        entries.put(entry);
                    }
                }
                // A book with an empty readDurationJson is written back as "[]"; on a JSON error
                // the old string is kept.
                durationsJson = entries.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            perBookInfo.readDurationJson = durationsJson;
            AppLogger.debug("ReadFlowDBHelper", "updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=：" + perBookInfo.gid + "autobuy=" + perBookInfo.readDurationJson);
            NovelOfflineManager.getInstance().updateBook(perBookInfo);
        }
    }

    public ReadFlowDbHelper() {
        AppContextHolder.init();
    }

    /**
     * Lazily creates the instance, whose constructor calls AppContextHolder.init().
     */
    public static ReadFlowDbHelper getInstance() {
        synchronized (ReadFlowDbHelper.class) {
            if (instance == null) {
                synchronized (ReadFlowDbHelper.class) {
                    if (instance == null) {
                        instance = new ReadFlowDbHelper();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Clears the static instance so the next getInstance builds a new one with uid unset.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The two steps run in order: first the sum from ReadSumCalculator, then the upload.
     * alreadyChecked becomes ReadDurationUploadTask's checkThreshold and sumSeconds its threshold.
     * synchronized covers building and starting the chain.
     */
    public synchronized void uploadReadSum(boolean alreadyChecked, int sumSeconds) {
        new TaskChain("upload_read_sum_in_db").addStep(false, new ReadSumCalculator(this)).addStep(false, new ReadDurationUploadTask(this, alreadyChecked, sumSeconds)).start();
    }
}
