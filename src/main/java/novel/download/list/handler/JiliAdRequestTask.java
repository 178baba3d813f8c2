package novel.download.list.handler;

import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.platform.base.ad.AdRequestManager;

public class JiliAdRequestTask implements EventSubscriber {

    public final NovelAdJiliVideoActivity activity;

    public JiliAdRequestTask(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        // Request time is in whole seconds, truncated; for example, 12,345 ms gives 12.
        int adRequestTime = (int) (System.currentTimeMillis() / 1000);
        // The reward request goes out only with a non-empty id and token and a non-zero type, and then the
        // screen closes, so its task is claimed once; otherwise the event is ignored.
        if (!TextUtils.isEmpty(activity.taskId) && !TextUtils.isEmpty(activity.taskToken)
                && activity.taskType != 0) {
            AdRequestManager.getInstance().requestReward(activity.taskType, adRequestTime,
                    activity.taskId, activity.taskToken, new JiliAdResultCallback(this));
            activity.finish();
        }
    }
}
