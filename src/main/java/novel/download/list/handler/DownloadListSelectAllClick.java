/*
 * Click handler that toggles the current group between expanded and collapsed. It flips the
 * expanded flag on the group info and tells the adapter to insert or remove the group's rows.
 * DownloadListItemListener also calls it after making a tapped group current.
 */
package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.novel.download.list.model.DownloadGroupInfo;
import sdk.core.module.ui.click.ClickThrottle;

/**
 * 展开或收起分组
 */
public class DownloadListSelectAllClick implements View.OnClickListener {

    public final NovelDownloadListActivity activity;

    public DownloadListSelectAllClick(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (activity.groupInfo == null) {
            return;
        }
        // The flag changes only when an adapter exists, so the flag and the shown rows stay in
        // step. Expanding passes the group's position and info. Collapsing passes its children,
        // and a group with null children keeps its rows even though its flag turns false.
        if (!activity.groupInfo.expanded) {
            if (activity.listAdapter != null) {
                activity.groupInfo.expanded = true;
                activity.listAdapter.expandGroup(activity.groupInfo.position, activity.groupInfo);
            }
        } else {
            if (activity.listAdapter != null) {
                activity.groupInfo.expanded = false;
                DownloadGroupInfo group = activity.groupInfo;
                if (group.children != null) {
                    activity.listAdapter.collapseGroup(group.children);
                }
            }
        }
    }
}
