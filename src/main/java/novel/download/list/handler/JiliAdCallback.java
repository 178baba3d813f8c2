/*
 * Ad callback for the Jili video screen that hands the outcome to ByteCodec.post as one of the
 * activity's inner tasks.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import sdk.core.module.novel.common.util.io.codec.ByteCodec;
import sdk.core.module.platform.base.ad.AdEvent;
import sdk.core.module.platform.base.ad.AdRequestManager;

public class JiliAdCallback implements AdRequestManager.AdCallback {

    public final NovelAdJiliVideoActivity activity;

    public JiliAdCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A success result is cast to AdEvent and wrapped in a RewardSuccessTask.
        AdEvent adEvent = (AdEvent) result;
        ByteCodec.post(activity.new RewardSuccessTask(adEvent));
    }

    @Override
    public void onFailure(String error) {
        // A failure discards the error text and posts a RewardFailTask built with null.
        ByteCodec.post(activity.new RewardFailTask(null));
    }
}
