package novel.home;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/** Selecting a book store page starts loading its content. */
public class NovelTabSelector {
    private static final NovelTabSelector instance = new NovelTabSelector();

    public static NovelTabSelector getInstance() {
        return instance;
    }

    public void select(NovelTab tab) {
        if (tab != null) {
            tab.load();
        }
    }
}
