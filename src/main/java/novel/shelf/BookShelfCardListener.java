/*
 * Ties one shelf tab to BookShelfAddEvent: once registered on ByteCodec, it reloads that tab for
 * each event.
 */
package novel.shelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.BookShelfAddEvent;
import novel.common.utils.ByteCodec;

/** Reads the shelf again on a BookShelfAddEvent. */
public class BookShelfCardListener implements ByteCodec.Listener<BookShelfAddEvent> {
    public final NovelBookShelfTab tab;

    public BookShelfCardListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(BookShelfAddEvent event) {
        // Runs on whichever thread posted the event, because ByteCodec.post calls listeners
        // directly.
        tab.load();
    }
}
