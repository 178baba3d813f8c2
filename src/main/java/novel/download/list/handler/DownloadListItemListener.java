package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.novel.download.list.adapter.DownloadListAdapter;
import sdk.core.module.novel.download.list.model.DownloadGroupInfo;

/**
 * 列表项的相关事件
 */
public class DownloadListItemListener implements DownloadListAdapter.DownloadListListener {

    /**
     * Holds the activity, which a tap on a group's row acts on.
     */
    public final NovelDownloadListActivity activity;

    public DownloadListItemListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    /** A tapped group's row does what the floating header does for the top group. */
    @Override
    public void onGroupClick(View v, DownloadGroupInfo group) {
        activity.groupInfo = group;
        activity.groupKey = group.key;
        activity.refreshFloatingView();
        new DownloadListSelectAllClick(activity).onClick(v);
    }
}
