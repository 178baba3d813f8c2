package novel.download.list.handler;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * 滚动处理事件
 */
public class DownloadListScrollListener extends RecyclerView.OnScrollListener {

    public final NovelDownloadListActivity activity;

    public DownloadListScrollListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The floating view's height is re-read at each scroll-state change and stored on the
        // activity.
        activity.floatingViewHeight = activity.floatingView.getHeight();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Every scroll step refreshes the floating view; a scroll (not a layout) makes the top group current.
        activity.refreshFloatingView(dy != 0);
    }
}
