/*
 * Reacts to a download-finished event by updating the download list screen. It hides the loading
 * view first, then picks one of three outcomes from the list adapter's state for the current
 * group.
 */
package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.novel.download.list.status.DownloadStatus;
import novel.base.AppLogger;

public class DownloadFinishListener implements EventSubscriber {

    public final NovelDownloadListActivity activity;

    public DownloadFinishListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        NovelDownloadListActivity.isDebugEnabled();
        AppLogger.d("NovelDownloadListActivity", "NovelDownloadFinishEvent");
        activity.setLoadingVisibility(View.GONE);

        // When every item of the group named by groupKey is downloaded, the action layout and
        // bottom bar are hidden and the status becomes downloaded. Otherwise, pending tasks
        // trigger loadData(false, true). With no adapter, or nothing pending, the download info
        // and footer are reset with nulls.
        if (activity.listAdapter != null && activity.listAdapter.isAllDownloaded(activity.groupKey)) {
            if (activity.actionLayout != null) {
                activity.actionLayout.setVisibility(View.GONE);
            }
            if (activity.bottomView != null) {
                activity.bottomView.setVisibility(View.GONE);
            }
            activity.setDownloadStatus(DownloadStatus.STATUS_DOWNLOADED);
        } else if (activity.listAdapter != null && activity.listAdapter.hasPendingTasks()) {
            activity.loadData(false, true);
        } else {
            activity.showDownloadInfo(null, null);
            activity.refreshFooter(null);
        }
    }
}
