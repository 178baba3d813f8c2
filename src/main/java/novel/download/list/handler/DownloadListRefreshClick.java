/*
 * Click handler that reloads the download list by calling loadData(true, true).
 */
package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.ui.click.ClickThrottle;

public class DownloadListRefreshClick implements View.OnClickListener {

    public final NovelDownloadListActivity activity;

    public DownloadListRefreshClick(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap closer than 500 ms to the previous one is ignored.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        activity.loadData(true, true);
    }
}
