/*
 * Runnable that reloads the activity's list through reloadList once a DownloadInfo result is
 * available, using the activity held by an ErrorHolder.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity.ErrorHolder;

import sdk.core.module.data.entity.DownloadInfo;

public class DownloadListRefreshTask implements Runnable {

    public final ErrorHolder holder;
    public final DownloadInfo result;

    public DownloadListRefreshTask(ErrorHolder holder, DownloadInfo result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result means nothing came back, so the list is left as it is.
        if (result != null) {
            NovelDownloadListActivity.reloadList(holder.activity);
        }
    }
}
