package novel.home.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.common.utils.ByteCodec;
import novel.home.BookShelfAddEvent;
import novel.home.BookShelfLoadEvent;
import novel.shelf.BookShelfCardListener;
import novel.shelf.BookShelfLoadListener;
import novel.shelf.ReadFlowEvent;
import novel.shelf.ReadFlowListener;
import novel.shelf.SyncCompleteEvent;
import novel.shelf.SyncCompleteListener;

/**
 * 书架Tab
 */

public class BookShelfTabFragment extends NovelTabBaseFragment {
    /**
     * The tab is kept in bookShelfTab because the listeners and onResume() refer to it.
     */
    @Override
    public NovelTab createTab(Context context, TabInfo tabInfo) {
        bookShelfTab = new NovelBookShelfTab(context);
        // Two listeners are keyed by this fragment and two by string names; onDestroy() unregisters by
        // the same keys.
        ByteCodec.register(this, BookShelfAddEvent.class, new BookShelfCardListener(bookShelfTab));
        ByteCodec.register(this, BookShelfLoadEvent.class, new BookShelfLoadListener(bookShelfTab));
        ByteCodec.register("upload_readflow_event", ReadFlowEvent.class, new ReadFlowListener(bookShelfTab));
        ByteCodec.register("sync_complete_event", SyncCompleteEvent.class, new SyncCompleteListener(bookShelfTab));
        return bookShelfTab;
    }

    public NovelBookShelfTab bookShelfTab;

    /**
     * Undoes the createTab registrations using the same string keys and owner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ByteCodec.unregister("upload_readflow_event");
        ByteCodec.unregister("sync_complete_event");
        ByteCodec.unregister(this);
        ByteCodec.unregister(this);
    }

    /**
     * Relies on bookShelfTab having been set by createTab, which the base class calls from
     * onAttach(Context).
     */
    @Override
    public void onResume() {
        super.onResume();
        bookShelfTab.onShow();
    }
}
