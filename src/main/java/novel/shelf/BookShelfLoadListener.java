/*
 * Reloads one shelf tab for each BookShelfLoadEvent it receives once it is registered on
 * ByteCodec.
 */
package novel.shelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.BookShelfLoadEvent;
import novel.common.utils.ByteCodec;

/** Reads the shelf again on a BookShelfLoadEvent. */
public class BookShelfLoadListener implements ByteCodec.Listener<BookShelfLoadEvent> {
    public final NovelBookShelfTab tab;

    public BookShelfLoadListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(BookShelfLoadEvent event) {
        // Runs on the posting thread, and an exception here reaches the poster and skips any later
        // listeners.
        tab.load();
    }
}
