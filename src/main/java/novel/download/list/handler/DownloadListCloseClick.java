/*
 * Click handler that closes the download list screen by finishing its activity; nothing else is
 * saved or reset here.
 */
package novel.download.list.handler;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadListCloseClick implements View.OnClickListener {

    public final NovelDownloadListActivity activity;

    public DownloadListCloseClick(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
