/*
 * Subscriber for VIP-opened events that builds a VIP state from the activity and passes it to the
 * list adapter's onVipChanged.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.novel.event.VipOpenEvent;
import novel.base.AppLogger;

/**
 * 处理用户开通会员事件
 */
public class VipOpenListener implements EventSubscriber {

    public final NovelDownloadListActivity activity;

    public VipOpenListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object obj) {
        // The cast requires a VipOpenEvent and throws ClassCastException for any other event type.
        VipOpenEvent event = (VipOpenEvent) obj;
        NovelDownloadListActivity.isDebugEnabled();
        AppLogger.d("NovelDownloadListActivity", "NovelDownloadOpenVipEvent");
        // With no adapter yet, the event is logged but otherwise ignored.
        if (activity.listAdapter != null) {
            activity.listAdapter.onVipChanged(NovelDownloadListActivity.buildVipState(activity));
        }
    }
}
