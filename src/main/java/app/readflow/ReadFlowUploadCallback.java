/*
 * Receives the reply to an upload of uploadSum read seconds. A WeekReadInfo with status "1" is
 * stored in the manager, the in-memory read time is reset, and stored new durations move to
 * history. A ReadDurationUploadedEvent is then posted, and a coupon reminder guide may open. On
 * any other reply or on failure, only the static uploading flag is cleared.
 */
package app.readflow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.util.RequestCallback;
import novel.common.utils.ByteCodec;
import novel.base.AppLogger;
import novel.base.event.ReadDurationUploadedEvent;

public class ReadFlowUploadCallback implements RequestCallback {
    public final ReadFlowManager manager;
    public final long uploadSum;

    public ReadFlowUploadCallback(ReadFlowManager manager, long uploadSum) {
        this.manager = manager;
        this.uploadSum = uploadSum;
    }

    @Override
    public void onSuccess(Object data) {
        WeekReadInfo todayReadInfo = (WeekReadInfo) data;
        // A null reply or any status other than "1" is handled like a failure and leaves the local
        // counters and stored durations untouched.
        if (todayReadInfo == null || !TextUtils.equals(todayReadInfo.status, "1")) {
            ReadFlowManager.uploading = false;
            return;
        }

        AppLogger.debug("ReadFlowManager", "startUploadReadFlow():onSuccess()");

        manager.taskInfo = todayReadInfo;
        ReadFlowManager.setLastUpdateTime(manager, todayReadInfo.lastUpdateTime);

        manager.resetReadTime();
        AppLogger.debug("ReadFlowManager", "uploadNewReadDurationupload successfully,ready to updatenew_duration and history_duration in db" + uploadSum);
        // After this, ReadSumCalculator finds new_duration 0 for the uid, so the same seconds are
        // not uploaded again.
        ReadFlowDbHelper.getInstance().updateDbAfterUpload();

        ByteCodec.post(new ReadDurationUploadedEvent());

        manager.onUploadSuccess();

        // The flag is cleared before the guide opens, so each time weekEndReached is set the
        // reminder shows once.
        if (ReadFlowManager.weekEndReached) {
            ReadFlowManager.setWeekEndReached(false);
            Intent intent = new Intent(ReadFlowManager.getAppContext(manager), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "coupon_reminder");
            // extra is added only when weekReadInfo and its extraData both exist.
            if (manager.weekReadInfo != null && manager.weekReadInfo.extraData != null) {
                intent.putExtra("extra", manager.weekReadInfo.extraData.toString());
            }
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when called
            // outside an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = ReadFlowManager.getAppContext(manager);
            context.startActivity(intent);
        }
    }

    @Override
    public void onFail() {
        ReadFlowManager.uploading = false;
        AppLogger.debug("ReadFlowManager", "startUploadReadFlow():onFail()");
    }
}
