/*
 * Click handler that starts a download of the screen's current group through DownloadActions,
 * passing the group info, the list adapter and true.
 */
package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.novel.download.list.action.DownloadActions;
import sdk.core.module.ui.click.ClickThrottle;

public class DownloadListBatchClick implements View.OnClickListener {

    public final NovelDownloadListActivity activity;

    public DownloadListBatchClick(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the previous one is dropped, and so is a click made before any
        // group is set.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (activity.groupInfo == null) {
            return;
        }
        DownloadActions.downloadGroup(
                activity.groupInfo,
                activity.listAdapter,
                true);
    }
}
