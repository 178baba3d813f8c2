package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.novel.download.list.adapter.DownloadListAdapter;

/**
 * 列表项的相关事件
 */
public class DownloadListItemListener implements DownloadListAdapter.DownloadListListener {

    /**
     * Holds the activity; the class body declares no callbacks of its own.
     */
    public final NovelDownloadListActivity activity;

    public DownloadListItemListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
