/*
 * Runnable that hands a ChapterInfo to the activity's chapter player and then refreshes the item
 * at the ListHolder's position.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity.ListHolder;

import sdk.core.module.data.entity.ChapterInfo;
import sdk.core.module.platform.base.reader.player.ChapterPlayer;

public class DownloadStateUpdateTask implements Runnable {

    public final ListHolder holder;
    public final ChapterInfo state;

    public DownloadStateUpdateTask(ListHolder holder, ChapterInfo state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        // Nothing happens for a null state, or when the activity has no chapter player; in both
        // cases the list is not refreshed.
        if (state == null) {
            return;
        }
        ChapterPlayer chapterPlayer = holder.activity.chapterPlayer;
        if (chapterPlayer != null) {
            int position = holder.position;
            chapterPlayer.chapterInfo = state;
            chapterPlayer.refreshItem(position);
        }
    }
}
