/*
 * Subscriber that redraws every list row and then the floating header when a refresh event
 * arrives.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.novel.download.list.status.DownloadTaskStore;

public class DownloadRefreshListener implements EventSubscriber {

    public final NovelDownloadListActivity activity;

    public DownloadRefreshListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        // Skipped when the adapter is missing, the activity is finishing, or the shared
        // DownloadTaskStore holds no tasks, so an empty store never triggers a redraw.
        if (activity.listAdapter != null && !activity.isFinishing() && DownloadTaskStore.tasks != null
                && DownloadTaskStore.tasks.size() > 0) {
            activity.listAdapter.refreshAll();
            activity.refreshFloatingView();
        }
    }
}
