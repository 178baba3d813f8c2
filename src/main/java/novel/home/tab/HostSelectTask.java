/*
 * Runnable that selects, on the owner's tab host, the tab at the index given by a TabType ordinal.
 * It does nothing if the host is still null when it runs.
 */
package novel.home.tab;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

public class HostSelectTask implements Runnable {
    public final NovelHomeFragment owner;
    public final NovelHomeFragment.TabType type;

    public HostSelectTask(NovelHomeFragment owner, NovelHomeFragment.TabType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        BdPagerTabHost host = owner.tabHost;
        if (host != null) {
            host.selectTab(type.ordinal());
        }
    }
}
