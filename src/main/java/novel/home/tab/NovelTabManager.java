/*
 * Process-wide singleton that keeps the list of tab settings, the index of the current one, and a
 * registry of live tab fragments. Fragments add themselves when created and remove themselves on
 * destroy, so findBookShelfTab sees only the ones still registered. createFragment picks a
 * fragment class from a TabInfo's scheme, enabled flag and subType, and gives it that TabInfo
 * before it is attached.
 */
package novel.home.tab;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB管理类
 */

public class NovelTabManager {

    public List<TabInfo> tabInfos = new ArrayList<>();

    /**
     * Recreates the list if the public field was set to null, so adding never dereferences null.
     */
    public void addTabInfo(TabInfo info) {
        if (tabInfos == null) {
            tabInfos = new ArrayList<>();
        }
        tabInfos.add(info);
    }

    public List<Fragment> fragments = new ArrayList<>();
    public int currentIndex = 0;

    public void recordStat(String key, int value) {

    }

    /**
     * Returns the tab of the first registered base fragment whose tab is a bookshelf tab, or null
     * if there is none; NovelHomeFragment entries fail the instanceof check and are skipped.
     */
    public NovelBookShelfTab findBookShelfTab() {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof NovelTabBaseFragment) {
                    NovelTab tab = ((NovelTabBaseFragment) fragment).tab;
                    if (tab instanceof NovelBookShelfTab) {
                        return (NovelBookShelfTab) tab;
                    }
                }
            }
        }
        return null;
    }

    public void addFragment(Fragment fragment) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(fragment);
    }

    public NovelTabBaseFragment createFragment(TabInfo tabInfo) {

        NovelTabBaseFragment fragment = null;
        // A null tabInfo yields null. In the next check, scheme and enabled must be non-null
        // because equals is called on them directly, unlike the TextUtils checks after it.
        if (tabInfo == null) {
            fragment = null;
        } else if (tabInfo.scheme.equals(TabInfo.NA_SCHEME)
                && tabInfo.enabled.equals("1")) {
            // A native scheme with enabled "1" gives the bookshelf fragment; for example, scheme
            // "na" with enabled "0" falls through to the empty fragment.
            BookShelfTabFragment bookShelfTabFragment = new BookShelfTabFragment();
            bookShelfTabFragment.tabInfo = tabInfo;
            fragment = bookShelfTabFragment;
        } else if (TextUtils.equals(tabInfo.scheme, TabInfo.H5_SCHEME) &&
                (TextUtils.equals(tabInfo.subType, TabInfo.TYPE_H5_PERSON) ||
                        TextUtils.equals(tabInfo.subType, TabInfo.TYPE_FREE) ||
                        TextUtils.equals(tabInfo.subType, TabInfo.TYPE_VIP))) {
            // The subtypes person, free and vip share the common web fragment; any other h5
            // subType goes to H5TabFragment.
            CommonWebTabFragment commonWebTabFragment = new CommonWebTabFragment();
            commonWebTabFragment.tabInfo = tabInfo;
            fragment = commonWebTabFragment;
        } else if (tabInfo.scheme.equals(TabInfo.H5_SCHEME)) {
            H5TabFragment h5TabFragment = new H5TabFragment();
            h5TabFragment.tabInfo = tabInfo;
            fragment = h5TabFragment;
        } else {
            // Any unmatched scheme gets an empty fragment with no TabInfo set.
            fragment = new EmptyTabFragment();
        }
        return fragment;
    }

    public void onThemeChanged(boolean isNightMode) {
    }

    public static NovelTabManager instance;

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static NovelTabManager getInstance() {
        if (instance == null) {
            synchronized (NovelTabManager.class) {
                if (instance == null) {
                    instance = new NovelTabManager();
                }
            }
        }
        return instance;
    }

    public TabInfo getCurrentTabInfo() {
        if (tabInfos != null && tabInfos.size() > 0) {
            // currentIndex is not range-checked here and must be below the list size.
            return tabInfos.get(currentIndex);
        }
        return null;
    }

}
