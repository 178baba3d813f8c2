/*
 * Reloads its shelf tab whenever a ReadFlowEvent reaches it through ByteCodec, so the shelf
 * follows uploaded read time.
 */
package novel.shelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.common.utils.ByteCodec;

/** Reads the shelf again on a ReadFlowEvent. */
public class ReadFlowListener implements ByteCodec.Listener<ReadFlowEvent> {
    public final NovelBookShelfTab tab;

    public ReadFlowListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(ReadFlowEvent event) {
        tab.load();
    }
}
