/*
 * Reloads its shelf tab on each SyncCompleteEvent posted through ByteCodec, and the tab is fixed
 * when the listener is built.
 */
package novel.shelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.common.utils.ByteCodec;

/** Reads the shelf again on a SyncCompleteEvent. */
public class SyncCompleteListener implements ByteCodec.Listener<SyncCompleteEvent> {
    public final NovelBookShelfTab tab;

    public SyncCompleteListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(SyncCompleteEvent event) {
        tab.load();
    }
}
