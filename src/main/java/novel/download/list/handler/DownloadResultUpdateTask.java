/*
 * Runnable that applies a fetched DownloadInfo to the activity held by a ResultHolder. It passes
 * the result to applyResult, shows it at the holder's position, and copies the detail's summary
 * into the activity's summaryHolder.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity.ResultHolder;

import sdk.core.module.data.entity.DownloadInfo;

public class DownloadResultUpdateTask implements Runnable {

    public final ResultHolder holder;
    public final DownloadInfo result;

    public DownloadResultUpdateTask(ResultHolder holder, DownloadInfo result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result changes nothing.
        if (result == null) {
            return;
        }
        NovelDownloadListActivity.applyResult(
                holder.activity,
                result
        );

        holder.activity.showDownloadInfo(
                holder.position,
                result
        );

        DownloadInfo.DownloadDetail detailInfo = result.detail;
        // Without a detail, the summary keeps its old value, although the info has already been
        // shown.
        if (detailInfo == null) {
            return;
        }
        holder.activity.summaryHolder.summary = detailInfo.summary;
    }
}
