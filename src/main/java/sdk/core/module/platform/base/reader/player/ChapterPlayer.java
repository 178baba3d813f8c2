package sdk.core.module.platform.base.reader.player;

import sdk.core.module.data.entity.ChapterInfo;
import sdk.core.module.novel.download.list.adapter.DownloadListAdapter;

/**
 * Puts a chapter's state found on disk into the list's rows.
 */
public class ChapterPlayer {
    public ChapterInfo chapterInfo;
    private final DownloadListAdapter adapter;

    public ChapterPlayer(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Redraws, with chapterInfo's state, that chapter of the group at groupIndex. */
    public void refreshItem(int groupIndex) {
        for (ChapterInfo c : adapter.groups.get(groupIndex).children) {
            if (c.cid.equals(chapterInfo.cid)) {
                c.status = chapterInfo.status;
            }
        }
        adapter.refreshAll();
    }
}
