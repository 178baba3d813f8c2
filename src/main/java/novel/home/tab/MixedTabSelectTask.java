/*
 * Runnable that selects, on the owner's host, the tab at the RankSortType ordinal. It does nothing
 * if that host is null at the moment it runs.
 */
package novel.home.tab;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

public class MixedTabSelectTask implements Runnable {
    public final NovelGenderTabFragment owner;

    public final NovelGenderTabFragment.RankSortType type;

    public MixedTabSelectTask(NovelGenderTabFragment owner, NovelGenderTabFragment.RankSortType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        BdPagerTabHost host = owner.host;
        if (host != null) {
            host.selectTab(type.ordinal());
        }
    }
}
