/*
 * Subscriber that logs each download-progress event and forwards its progress value to the
 * activity's updateProgress.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.novel.event.DownloadProcessEvent;
import novel.base.AppLogger;

/**
 * 更新下载中章节的下载进度
 */
public class DownloadProgressListener implements EventSubscriber {

    public final NovelDownloadListActivity activity;

    public DownloadProgressListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object obj) {
        // The event is cast without a check, so subscribing this to any event other than
        // DownloadProcessEvent throws ClassCastException.
        DownloadProcessEvent event = (DownloadProcessEvent) obj;
        NovelDownloadListActivity.isDebugEnabled();
        AppLogger.d("NovelDownloadListActivity", "NovelDownloadProcessEvent");
        activity.updateProgress(event.progress);
    }
}
