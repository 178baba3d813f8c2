// Stand-in for the ad SDK's request manager: shows no ad and pays nothing; answers each request from what it is given.
package sdk.core.module.platform.base.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdRequestManager {
    private static AdRequestManager instance;

    /** The rewards asked for, in turn. */
    public final List<AdLoadResult> rewards = new ArrayList<>();

    public interface AdCallback {
        void onSuccess(Object result);

        void onFailure(String error);
    }

    public static synchronized AdRequestManager getInstance() {
        if (instance == null) {
            instance = new AdRequestManager();
        }
        return instance;
    }

    /** An ad for any named ad slot. */
    public void requestVideo(String codeId, AdCallback callback) {
        if (TextUtils.isEmpty(codeId)) {
            callback.onFailure(null);
        } else {
            callback.onSuccess(new AdEvent(codeId));
        }
    }

    /** Grants just the reward asked for. */
    public void requestReward(int taskType, long requestTimeSec, String taskId, String taskToken, AdCallback callback) {
        AdLoadResult reward = new AdLoadResult(taskType, taskId, taskToken);
        rewards.add(reward);
        callback.onSuccess(reward);
    }
}
