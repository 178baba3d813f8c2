package sdk.core.module.data.task.holder;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Takes a request's result on a worker thread and posts the screen's task for it.
 */
public abstract class ListTaskHolder {
    public final NovelDownloadListActivity activity;
    public final int position;

    protected ListTaskHolder(NovelDownloadListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /** The result, or null when the request failed. */
    public abstract void onResult(Object result);
}
