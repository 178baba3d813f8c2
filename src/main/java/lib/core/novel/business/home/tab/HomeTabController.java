/*
 * setup has to run before refresh, because items is set only there. It builds the tab host on the
 * activity's support fragment manager, adds one tab per item in list order, and selects the
 * initial tab. The change listener is registered only after that, so the initial selection never
 * reaches tabChangeListener.
 */
package lib.core.novel.business.home.tab;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

import lib.core.novel.ui.view.widget.tab.item.TabItem;

import java.util.List;

/**
 * Builds the bottom tabs, each showing its fragment under its tag, starts on the initial tab (the
 * first one when no tab has that tag), and keeps currentTab up to date.
 */
public class HomeTabController {
    public interface TabChangeListener {
        void onTabChanged(String tag);
    }

    public TabChangeListener tabChangeListener;
    public String currentTab;
    private final String initialTab;
    private HomeFragmentTabHost tabHost;
    private List<TabItem> items;

    public HomeTabController(String initialTab) {
        this.initialTab = initialTab;
    }

    public void setup(FragmentActivity activity, List<TabItem> items) {
        this.items = items;
        tabHost = new HomeFragmentTabHost(activity);
        tabHost.setup(activity.getSupportFragmentManager());
        for (TabItem item : items) {
            NovelShelfTabItemView view = new NovelShelfTabItemView(activity);
            view.bind(item);
            tabHost.addTab(item.tag, view, item.fragmentClass);
        }
        tabHost.setCurrentTabByTag(initialTab);
        // This is read back from the host rather than copied from initialTab, because an unknown
        // tag leaves the host on another tab.
        currentTab = tabHost.getCurrentTabTag();
        tabHost.setOnTabChangedListener(tag -> {
            currentTab = tag;
            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged(tag);
            }
        });
    }

    public HomeFragmentTabHost getTabHost() {
        return tabHost;
    }

    /**
     * Rebinds each tab view to its item by position, so the widget's children must still match the
     * items list one to one. Call it after an item's title, colours or icons change.
     */
    public void refresh() {
        for (int i = 0; i < items.size(); i++) {
            ((NovelShelfTabItemView) tabHost.getTabWidget().getChildTabViewAt(i)).bind(items.get(i));
        }
    }
}
