/*
 * Tracks how long the signed-in user reads and turns that time into weekly progress and uploads,
 * through one shared instance. startReadFlow opens a session for a book, but only while the reader
 * is open and the type is not 4 or 5. endReadFlow closes it, caps the seconds, adds them to an
 * in-memory counter and writes them to ReadFlowDbHelper. It then calls uploadIfReachNext, which
 * checks whether the week's total has passed a reward tier by two minutes and asks the helper to
 * upload. The weekly and task snapshots are kept per user and dropped when the account uid
 * changes; uploadReadTime sends ReadTimeSyncTask and onUploadSuccess clears the in-flight flag.
 */
package app.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ui.kit.widget.toast.core.view.CouponReminderToast;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import core.account.AccountManager;
import app.novel.core.base.runtime.AppRuntime;
import novel.base.AppLogger;
import app.novel.core.business.common.reward.ReadRewardRequester;
import novel.file.ReadFlowStats;
import app.novel.core.business.common.task.NewUserTaskManager;
import app.novel.core.executor.TaskExecutor;
import app.novel.core.reader.BookConfig;
import app.novel.core.reader.PrefsUtil;
import app.novel.core.reader.net.task.BaseRequestTask;
import app.novel.core.reader.net.task.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadFlowManager {

    /**
     * Weekly snapshot whose sumSeconds and readRecords tiers drive isReachThreshold;
     * getWeekReadInfo sets it to null on account change or week end.
     */
    public ReadFlowInfo weekReadInfo;
    /**
     * Server totals parsed by ReadTimeSyncTask; its weekReadTime replaces sumSeconds when it is
     * larger.
     */
    public WeekReadInfo taskInfo;
    /**
     * Seconds not yet written to the database; endReadFlow uses it when the passed sum is not
     * positive, and uploadIfReachNext flushes it.
     */
    public long pendingReadTime = 0;
    /**
     * Seconds from finished sessions, kept until reset or resetReadTime; added to the weekly
     * history in isReachThreshold and reported to ReadFlowStats.
     */
    public AtomicLong readTimeCounter = new AtomicLong(0);


    public boolean flowing;
    public boolean speaking = false;
    /**
     * Set false by startReadFlow for excluded types, so a later endReadFlow records nothing.
     */
    public boolean flowMarkedValid;
    /**
     * Largest read time reported by the H5 side for the current user; it raises
     * weekReadInfo.version.
     */
    public int h5ReadTime = 0;
    public long lastUploadTime = 0;
    /**
     * Keys are read-time tiers reported by onH5ReadTimeUpdate; a value of 1 means exchanged.
     */
    public Map<Integer, Integer> exchangedTimes = new HashMap<>();


    public String userId;//用户uid
    public long bookId;//gid

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    public boolean sundayResetEnabled = false;
    public static boolean weekEndReached = false;
    /**
     * Static, so it holds across the instance; set by uploadReadTime and cleared only in
     * onUploadSuccess, which blocks further uploads until then.
     */
    public static boolean uploading;
    public static long speakingTimeoutSec = 30;
    /**
     * 30 * 60 = 1800 seconds, the most one endReadFlow call may add.
     */
    public static long maxTimeSlot = 30 * 60;

    /**
     * Static, so the coupon reset toast shows at most once until reset() clears it.
     */
    public static boolean couponReminded = false;//优惠券重置提醒是否已显示

    public Context appContext = AppRuntime.getAppContext();



    public boolean needsCommit = true;
    public boolean readTaskDone = false;

    public volatile static ReadFlowManager instance;

    /**
     * Fallback last_update_time that ReadTimeSyncTask sends when there is no weekly snapshot.
     */
    public String lastUpdateTime = "0";

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a half-built
     * instance.
     */
    public static ReadFlowManager getInstance() {
        if (instance == null) {
            synchronized (ReadFlowManager.class) {
                if (instance == null) {
                    instance = new ReadFlowManager();
                }
            }
        }
        return instance;
    }

    public static Context getAppContext(ReadFlowManager manager) {
        return manager.appContext;
    }

    public static String setLastUpdateTime(ReadFlowManager manager, String time) {
        manager.lastUpdateTime = time;
        return time;
    }

    public static boolean setWeekEndReached(boolean reached) {
        weekEndReached = reached;
        return reached;
    }

    /**
     * 上传读时长
     *
     * @param sum
     */
    public synchronized void uploadReadTime(long sum) {
        // Throttle: a call within 5000 ms of the last started upload is dropped, not queued, so
        // the sum passed here is not sent.
        if (System.currentTimeMillis() - lastUploadTime < 5000) {
            AppLogger.debug("ReadFlowManager", "upload fail, don't retry in 5s!!");
            return;
        }
        if (uploading) {
            AppLogger.debug("ReadFlowManager", "upload fail, don't retry while uploading!!");
            return;
        }
        AppLogger.debug("NovelNewActUtils", "--> upload sum = " + sum);
        // Flag and timestamp are set before execute, so a re-entrant call is rejected by the
        // checks above.
        uploading = true;
        lastUploadTime = System.currentTimeMillis();
        BaseRequestTask task = new ReadTimeSyncTask(sum,userId);


        task.listener = new ReadFlowUploadCallback(this,sum);
        task.execute();

    }

    public synchronized void addReadFlow(long readTime, long gid) {
        // Runs on a TaskExecutor thread; the synchronized modifier only covers the hand-off, not
        // the work of AddReadFlowTask.
        TaskExecutor.execute(new AddReadFlowTask(this, gid, readTime), "addReadFlow");
    }

    /**
     * 开始阅读
     * <p>
     * 针对书籍，type 为 4 或 5 时不计时
     *
     * @param gid
     */
    public synchronized void startReadFlow(long gid, boolean isSpeaking, String type) {

        //如果阅读器没有打开，则不能添加

        if (!NovelCoreReaderManagerCallbackImpl.readerOpen) {
            return;
        }

        bookId = gid;
        AppLogger.debug("ReadFlowManager", "enter startReadFlow" + "gid: " + gid + ";isSpeaking:" + isSpeaking + ";type =" + type);

        // Cleared before the type check, so even a rejected start drops unrecorded seconds from
        // the last session.
        pendingReadTime = 0;

        // Excluded types return without setting flowing, so the next endReadFlow exits at its
        // flowing check.
        if (TextUtils.equals(type, "5") || TextUtils.equals(type, "4")) {
            AppLogger.debug("ReadFlowManager", "startReadFlow" + "not correct type , start read flow fail");
            flowMarkedValid = false;
            return;
        }

        if (!NovelCoreReaderManagerCallbackImpl.readerOpen) {
            AppLogger.debug("ReadFlowManager", "startReadFlow" + "reader closed , start read flow fail");
            return;
        }

        // A session already open is kept as is; its book id has just been overwritten with gid,
        // and that id is what endReadFlow writes to.
        if (flowing) {
            AppLogger.debug("ReadFlowManager", "startReadFlow" + "still flowing , don't start again");
            return;
        }

        userId = new AccountManager().getUid();
        PrefsUtil.ensureLoaded();
        needsCommit = true;

        //判断是否读书任务完成
        if (!TextUtils.isEmpty(userId)) {
            JSONObject jsonReadData = PrefsUtil.getJson("pref_new_user", "read");

            try {
                // First run for this user: seeds the stored read record with done and sync both
                // false before reading the flag back.
                if (jsonReadData == null) {
                    jsonReadData = new JSONObject();
                    jsonReadData.put("pref_json_read_task_done", false);
                    jsonReadData.put("pref_json_read_task_sync", false);
                    PrefsUtil.putJson("pref_new_user", "read", jsonReadData, needsCommit);
                }

                readTaskDone = jsonReadData.optBoolean("pref_json_read_task_done", false);
            } catch (Exception e) {
                Log.e("ReadFlowManager", "get read task status error:" + e.getMessage());
            }
        }

        flowMarkedValid = true;
        flowing = true;
        speaking = isSpeaking;
        AppLogger.debug("ReadFlowManager", "startReadFlow" + "start flow successfully!：" + "gid: " + bookId + ";uid:" + userId);
    }


    /**
     * 停止读取
     * <p>
     * 1、累计本次阅读时长并写入数据库
     * 2、超出满足提交阈值则提交
     *
     * @param sum
     */
    public synchronized void endReadFlow(long sum, boolean upload) {
        // Captures pendingReadTime on entry so it can stand in for a sum of zero or less later on.
        AppLogger.debug("ReadFlowManager", "enter endReadFlow" + "end flow：" + sum + "need upload：" + upload);
        long useLessTime = pendingReadTime;
        if (!flowing) {
            AppLogger.debug("ReadFlowManager", "endReadFlow" + "not flowing ,return！");
            return;
        }

        //朗读中，只能通过停止朗读结束
        if (speaking && sum == -1) {
            AppLogger.debug("ReadFlowManager", "endReadFlow" + "speaking!，only finish it by stop speaking，return！");
            return;
        }

        // Cleared before the validity check, so an invalid session still ends here.
        flowing = false;

        if (!flowMarkedValid) {
            AppLogger.debug("ReadFlowManager", "endReadFlow" + "marked invalid in start flow，return！");
            return;
        }

        //超出时间警戒值(30分钟)
        if (sum > maxTimeSlot) {
            speaking = false;  //end speaking flow
            sum = maxTimeSlot;
            AppLogger.debug("ReadFlowManager", "endReadFlow" + "end speaking flow" + ",newly added timeSlot：" + sum);
        }

        // Only positive sums reach the counter; with sum 0 and pendingReadTime 40, the counter is
        // unchanged but 40 seconds go to the database below.
        readTimeCounter.addAndGet(sum > 0 ? sum : 0);
        if (sum <= 0) {
            sum = useLessTime;
            AppLogger.debug("ReadFlowManager", "endReadFlow" + "finish turning page," + "newly added timeslot:" + sum);
        }

        if (sum > 0) {
            AppLogger.log("ReadFlowManager", "endFlow新增时长写入数据库：" + sum);
            ReadFlowDbHelper.getInstance().updateReadDuration(sum, bookId);
            this.pendingReadTime = 0;
        }

        // Runs even when nothing was written, so the tier check sees the counter updated above.
        uploadIfReachNext();//如果提交阈值已达到，提交时长

        ReadFlowStats.getInstance().updateReadTime(readTimeCounter.longValue());

    }


    /**
     * 判断本周累计阅读时长是否已越过某一档阅读时长(readtime)至少2分钟。
     *
     * @return
     */
    private boolean isReachThreshold() {
        boolean reached = false;

        try {
            if (weekReadInfo != null) {
                // Takes the larger of local sumSeconds and a nonzero server weekReadTime as the
                // history for this week.
                int weekHistory = weekReadInfo.sumSeconds;
                if (taskInfo != null && taskInfo.weekReadTime != 0 && taskInfo.weekReadTime > weekHistory) {
                    weekHistory = taskInfo.weekReadTime;
                }

                long currentWeekReadTime = weekHistory + readTimeCounter.longValue();

                JSONArray readRecords = weekReadInfo.readRecords;
                AppLogger.debug("ReadFlowManager", "weekReadHistory: " + weekHistory + ";currentWeekReadTime:" + currentWeekReadTime);

                // Walks tiers from last to first and stops at the first one crossed. Example:
                // history 600, counter 150, total 750; tier 620 passes because 600 < 620 and 750
                // >= 740.
                for (int i = readRecords.length() - 1; i >= 0; i--) {
                    JSONObject record = readRecords.getJSONObject(i);
                    long readTime = record.getLong("readtime");

                    AppLogger.debug("ReadFlowManager", "readtime:" + readTime);
                    //已看时长和阅读时长
                    if (weekHistory < readTime && currentWeekReadTime >= (readTime + 120/*2分钟的阈值*/)) {
                        reached = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reached;
    }

    public ReadFlowInfo getWeekReadInfo() {
        if (userId == null) {
            return null;
        }

        //检查是否结束周日任务
        boolean weekEnded;
        try {
            // Parses the current time with the instance's pattern; a parse failure counts as not
            // the week's end.
            Date nowDate = dateFormat.parse(TimeUtils.getCurrentTime());
            boolean isSunday = TimeUtils.getDayOfWeek(nowDate) == 1;
            // The week ends only when sundayResetEnabled is on and getDayOfWeek returns 1.
            weekEnded = sundayResetEnabled && isSunday;
        } catch (Exception e) {
            Log.e("ReadFlowManager", e.getMessage());
            weekEnded = false;
        }


        // A different account uid or week end drops the cached snapshot, so callers get null until
        // it is fetched again.
        if (!TextUtils.equals(userId, new AccountManager().getUid()) || weekEnded) {
            weekReadInfo = null;
            if (weekEnded && !couponReminded) {
                CouponReminderToast.makeText(appContext, R.string.coupon_reset_reminder).show(false);
                couponReminded = true;
            }
        }

        //取h5兑换时长与记录值中的较大者
        if (weekReadInfo != null) {
            try {
                int version = weekReadInfo.version;
                // Keeps the larger of the stored version and h5ReadTime, so version never goes
                // below the H5 value.
                if (h5ReadTime > version) {
                    version = h5ReadTime;
                }
                weekReadInfo.version = version;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return weekReadInfo;
    }

    public WeekReadInfo getTaskInfo() {
        // Drops the cached task info when the signed-in uid no longer matches userId.
        if (!TextUtils.equals(userId, new AccountManager().getUid())) {
            taskInfo = null;
        }
        return taskInfo;
    }

    /**
     * Clears the per-user caches and the coupon flag but keeps exchangedTimes, h5ReadTime and
     * pendingReadTime.
     */
    public void reset() {
        //清空
        weekReadInfo = null;
        taskInfo = null;
        couponReminded = false;
        readTimeCounter.set(0);
    }

    public void onH5ReadTimeUpdate(int readTime, String uid) {
        // Reports for another uid are ignored, and so are all reports while userId is null and uid
        // is not.
        if (!TextUtils.equals(uid, userId)) {
            return;
        }

        AppLogger.debug("ReadFlowManager", "update exchanged read time by h5:" + readTime);
        if (exchangedTimes != null) {
            exchangedTimes.put(readTime, 1);
            AppLogger.debug("ReadFlowManager", "" + Arrays.toString(exchangedTimes.entrySet().toArray()));
        }
        // h5ReadTime only grows, so a smaller later report leaves it unchanged.
        if (readTime > h5ReadTime) {
            h5ReadTime = readTime;
        }
    }

    public void onSpeakingStateChanged(boolean start) {

    }

    public boolean isTimeExchanged(int readTime) {
        if (exchangedTimes == null) {
            return false;
        }
        Integer exchanged = exchangedTimes.get(readTime);
        // True only when the tier was recorded with value 1; unknown tiers are false.
        return exchanged != null && exchanged == 1;
    }

    public void markReadTaskDone() {
        //标记读书任务完成
        PrefsUtil.ensureLoaded();
        needsCommit = true;
        // Runs once per instance: after the flag is set, later calls do no prefs write and send no
        // second onTaskDone.
        if (!readTaskDone) {
            try {
                JSONObject jsonReadData = PrefsUtil.getJson("pref_new_user", "read");

                if (jsonReadData == null) {
                    jsonReadData = new JSONObject();
                }

                // Without a uid nothing is stored and readTaskDone stays false, so a later call
                // tries again.
                if (!TextUtils.isEmpty(userId)) {
                    jsonReadData.put("pref_json_read_task_done", true);
                    // Sync is reset to false so the done state is marked as not yet synced.
                    jsonReadData.put("pref_json_read_task_sync", false);
                    PrefsUtil.putJson("pref_new_user", "read", jsonReadData, needsCommit);
                    readTaskDone = true;
                    NewUserTaskManager.getInstance().onTaskDone("read");
                }
            } catch (Exception e) {
                Log.e("ReadFlowManager", e.getMessage());
            }
        }
    }


    /**
     * 是否所有任务累计的阅读时长均已在h5侧完成兑换
     *
     * @return
     */
    public boolean isAllExchanged() {
        // An empty map counts as not exchanged, so true needs at least one recorded tier.
        if (exchangedTimes == null || exchangedTimes.size() == 0) {
            return false;
        }
        boolean exchanged = true;
        Iterator<Map.Entry<Integer, Integer>> iter = exchangedTimes.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Integer> entry = iter.next();
            if (entry.getValue() == 0) {
                exchanged = false;
                break;
            }
        }
        return exchanged;
    }


    /**
     * 达到阈值时，写入未保存的时长并触发上传
     */
    void uploadIfReachNext() {
        boolean reached = isReachThreshold();
        if (!reached) {
            return;
        }

        // Flushes unsaved seconds before uploading so the upload includes them.
        if (pendingReadTime > 0) {
            AppLogger.log("ReadFlowManager", "uploadIfReachNext新增时长写入数据库：" + pendingReadTime);
            ReadFlowDbHelper.getInstance().updateReadDuration(pendingReadTime, bookId);
            this.pendingReadTime = 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        try {
            Date nowDate = dateFormat.parse(TimeUtils.getCurrentTime());
            // Sets the static weekEndReached flag when getDayOfWeek returns 7 and the hour is 12
            // or later; it is never cleared here.
            if (TimeUtils.getDayOfWeek(nowDate) == 7 && nowDate.getHours() >= 12) {
                weekEndReached = true;
            }
        } catch (Exception e) {
            AppLogger.log("ReadFlowManager", "parse error" + e.getMessage());
        }
        ReadFlowDbHelper.getInstance().uploadReadSum(false, 0);
    }

    public void onUploadSuccess() {
        // Clears the flag set in uploadReadTime so later uploads can run, then requests rewards.
        uploading = false;
        AppLogger.debug("ReadFlowManager", "upload readflow suc, request bookfree & taskrewardget ");
        ReadRewardRequester.getInstance().request(AppRuntime.getAppContext(),  BookConfig.getParams(), false);
    }

    public void resetReadTime() {
        // Clears only the counter, unlike reset(), which also drops the cached snapshots.
        readTimeCounter.set(0);
    }
}
