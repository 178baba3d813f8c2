/*
 * Pager adapter for NovelHomeFragment whose pages are views built by the owner's tabs at the same
 * index. The page count comes from the owner's tab host, so tabs and host items must be added in
 * matching order. Creating a page also passes its tab to NovelTabSelector, either at once or later
 * through TabSelectTask, and destroying a page detaches its tab.
 */
package novel.home.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.common.pager.BasePagerAdapter;
import novel.home.NovelTabSelector;

import common.thread.ThreadUtils;

public class TabPagerAdapter extends BasePagerAdapter {
    public final NovelHomeFragment owner;

    public TabPagerAdapter(NovelHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // The count is read from the host, not from tabs; with the three items added in setupTabs,
        // both give 3.
        return owner.tabHost.getTabCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Positions outside tabs are ignored instead of throwing from the list lookup.
        if (position < 0 || position >= owner.tabs.size()) {
            return;
        }
        NovelTab tab = owner.tabs.get(position);
        if (tab == null) {
            return;
        }
        tab.onDetach();
    }

    @Override
    public void bindItemView(View view, int position) {
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        // Returns null for a position outside tabs or for a null tab entry.
        if (position < 0 || position >= owner.tabs.size()) {
            return null;
        }
        NovelTab tab = owner.tabs.get(position);
        if (tab == null) {
            return null;
        }
        tab.setActivity(owner.getActivity());
        View view = tab.onCreateView(LayoutInflater.from(owner.getContext()), container, null);
        if (owner.tabs != null && owner.tabs.size() > 0) {
            // The current tab is selected at once, any other one after a short delay
            if (position == owner.selectedIndex) {
                NovelTabSelector.getInstance()
                        .select(owner.tabs.get(owner.selectedIndex));
            } else {
                // The task looks up the tab in owner.tabs when it runs, not at the time of
                // posting.
                ThreadUtils.postDelayed(new TabSelectTask(owner, position), 100);
            }
        }
        return view;
    }
}
