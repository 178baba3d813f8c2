/*
 * Home fragment holding a pager tab host with three tabs (recommend, male and female), each backed
 * by a NovelTab stored in the tabs list at the same index. onCreateView builds the host and tabs
 * only once and reuses that view afterwards. setupTabs adds and styles the tab items, picks the
 * start tab from the activity's pending value or the intent's param JSON, and installs a
 * TabPagerAdapter. Tab changes come back through onTabSelected, which reports statistics and moves
 * show and hide between tabs using selectedIndex. Pause, resume, stop and destroy are forwarded to
 * the tabs, and the instance stays in NovelTabManager's registry until it is destroyed.
 */
package novel.home.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.example.novelaarmerge.R;

import novel.common.pager.BasePagerAdapter;
import novel.common.pager.PagerTabItem;
import novel.common.utils.ByteCodec;
import novel.theme.ThemeHelper;
import novel.base.AppLogger;
import app.NovelStatistics;
import novel.home.NovelGenderTab;
import lib.core.novel.res.util.ClickThrottle;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Top Tab Web Page Fragment
 */
public class NovelHomeFragment extends Fragment implements NovelTabMarker,
        BdPagerTabHost.TabChangeListener {

    /**
     * Ordinals double as host tab indexes: RECOMMEND 0, MALE 1, FEMALE 2. This must match the
     * addTab order in setupTabs and the tabs list built in onCreateView(...).
     */
    public enum TabType {
        RECOMMEND,
        MALE,
        FEMALE;
    }

    /**
     * Static, so shared by all instances; it is replaced by the intent's fromaction value when
     * present and otherwise stays "novel".
     */
    public static String fromAction = "novel";

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onTabSelected(int position) {

        // getActivity() must be non-null here; the intent is read on every call but used only in
        // the parse branch below.
        final Intent intent = getActivity().getIntent();

        // The default id is the position offset by 1000; for example, position 2 gives 1002, the
        // same id that tabTypeToId gives FEMALE.
        int tabId = position + 1000;
        // Runs at most once per instance; onCreateView(...) sets the flag before setupTabs registers
        // this listener.
        if(!hasParsedParams) {
            hasParsedParams = true;
            try {
                // Any parse failure, including a missing param extra, lands in the catch below and
                // is only logged, so the default id is kept.
                JSONObject params = new JSONObject(intent.getStringExtra("param"));
                if (params.has("fromaction")) {
                    fromAction = params.getString("fromaction");
                }
                if(params.has("tab")) {
                    // A tab value here changes only the id sent to statistics, not which tab is
                    // shown.
                    tabId = params.getInt("tab");
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }

        // 记录统计
        NovelStatistics.recordTabShow(fromAction, tabId);
        NovelStatistics.recordTabSelect(fromAction, tabId);

        // An out-of-range position still reports statistics but leaves every tab and selectedIndex
        // unchanged.
        if (tabs != null && position >= 0 && position < tabs.size()) {
            // The old tab is hidden before the new one is shown; if position equals selectedIndex,
            // the same tab gets onHide and then onShow.
            if (selectedIndex >= 0) {
                NovelTab selectedTab = tabs.get(selectedIndex);
                if (selectedTab != null) {
                    selectedTab.onHide();
                }
            }
            NovelTab newTab = tabs.get(position);
            if (newTab != null) {
                newTab.onShow();
            }
            selectedIndex = position;
        }
    }

    /**
     * MALE gives 1001 and FEMALE gives 1002; RECOMMEND and null give 0. idToTabIndex maps these
     * ids back to host indexes.
     */
    public static int tabTypeToId(TabType type) {
        if (type == TabType.MALE) {
            return 1001;
        }
        if (type == TabType.FEMALE) {
            return 1002;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onDestroy();
                }
            }
        }
        // 移除自己
        NovelTabManager tabManager = NovelTabManager.getInstance();
        if (tabManager.fragments != null && tabManager.fragments.size() > 0) {
            // Removes a single entry; onCreateView adds this fragment at most once, so afterwards
            // the registry no longer holds it.
            tabManager.fragments.remove(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新TAB
        if (tabs != null && tabs.size() > 0) {
            // Tabs whose view has not been made yet are skipped. Only the selected tab also gets
            // onShow, which restores its visible state after a resume.
            for (int index = 0; index < tabs.size(); ++index) {
                NovelTab tab = tabs.get(index);
                if (tab != null) {
                    if (!tab.isCreated()) {
                        continue;
                    }
                    tab.onResume();
                    if (index == selectedIndex) {
                        tab.onShow();
                    }
                }
            }
        }
        // The theme is reapplied on each resume so that a mode change made while away takes
        // effect.
        applyTheme(ThemeHelper.isNightMode());
        // 公共统计
        ByteCodec.reportShow("all", "show", "shelf","book_store", null, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onStop();
                }
            }
        }
    }

    @SuppressLint("PrivateResource")
    public void applyTheme(boolean isNightMode) {
        // Without a host, only the tabs below receive the theme.
        if (tabHost != null) {
            if (isNightMode) {
                int resId = R.color.novel_tab_item_color_night;
                ColorStateList csl = null;
                if (resId != 0) {
                    Resources resources = ClickThrottle.getAppResources();

                    // If the resources are null, csl stays null and is passed to the host as it
                    // is.
                    if (resources != null) {
                        csl = resources.getColorStateList(resId);
                    }
                }
                tabHost.setTabTextColor(csl);
            } else {
                // Selected tabs use NC1 and all others use GC4; the empty state set matches any
                // state, so it has to come last because the first matching entry wins.
                int colors[] = {ClickThrottle.getColor(R.color.NC1), ClickThrottle.getColor(R.color.GC4)};
                int states[][] = {{android.R.attr.state_selected}, {}};
                ColorStateList colorList = new ColorStateList(states, colors);
                tabHost.setTabTextColor(colorList);
            }
            StateListDrawable stateListDrawable = (StateListDrawable) ClickThrottle.getDrawable(R.drawable.novel_private_tab_selector_new);
            // The empty-state fallback goes after any states the selector already has, since
            // StateListDrawable uses the first state that matches.
            stateListDrawable.addState(new int[]{}, ClickThrottle.getDrawable(R.color.GC86));
            tabHost.setTabBarBackground(stateListDrawable);
            tabHost.setTabBarBackgroundColor(ClickThrottle.getColor(R.color.GC86));
            // indicator下背景
            tabHost.setIndicatorStyle(
                    ClickThrottle.getColor(R.color.NC1), 0.16f, requireContext().getResources()
                            .getDimension(R.dimen.novel_dimens_4dp));
            tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
            tabHost.setDividerBackground(ClickThrottle.getColor(R.color.novel_color_e6e6e6));
            tabHost.refreshTabs();
        }

        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); ++i) {
                NovelTab tab = tabs.get(i);
                if (tab != null) {
                    if (!tab.isCreated()) {
                        continue;
                    }
                    tab.onNightModeChanged(isNightMode);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.d("NovelTopTabWebFragment", "onCreateView");
        // The host and tabs are built only on the first call; a recreated view reuses rootView and
        // the existing tabs.
        if (tabHost == null) {
            tabHost = new BdPagerTabHost(getContext(), true, true, true);
            tabs = new ArrayList<NovelTab>();
            tabs.add(new NovelRecommendTab(getContext()));
            tabs.add(new NovelGenderTab(getContext(), NovelHomeActivity.HomeTab.MALE, tabHost));
            tabs.add(new NovelGenderTab(getContext(), NovelHomeActivity.HomeTab.FEMALE, tabHost));
            // The flag is set here because setupTabs reads the intent param itself, so
            // onTabSelected must not parse it again.
            hasParsedParams = true;
            setupTabs();
            applyTheme(ThemeHelper.isNightMode());
            rootView = tabHost;
        }

        try {
            // rootView may still be attached to the container of an earlier view; a view with a
            // parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ByteCodec.reportViewShown(rootView);
        // Added once: the view is made again after a return from the back stack, and onDestroy()
        // removes only one entry.
        if (!NovelTabManager.getInstance().fragments.contains(this)) {
            NovelTabManager.getInstance().addFragment(this);
        }
        return rootView;
    }

    private static final int DEFAULT_INVALID_TAB = -1;

    /**
     * Maps a tab id to a host index: 1001 gives 1, 1002 gives 2, and any other id, 1000 included,
     * gives 0.
     */
    public final int idToTabIndex(int tabId) {
        TabType type = TabType.RECOMMEND;
        if (tabId == 1001) {
            type = TabType.MALE;
        } else if (tabId == 1002) {
            type = TabType.FEMALE;
        }
        return type.ordinal();
    }

    @SuppressLint("PrivateResource")
    public final void setupTabs() {
        tabHost.setDividerBackground(ClickThrottle.getColor(R.color.novel_color_e6e6e6));
        PagerTabItem recommendItem = new PagerTabItem();
        recommendItem.title = getString(R.string.novel_recommend);
        tabHost.addTab(recommendItem);
        PagerTabItem maleItem = new PagerTabItem();
        maleItem.title = getString(R.string.novel_male);
        tabHost.addTab(maleItem);
        PagerTabItem femaleItem = new PagerTabItem();
        femaleItem.title = getString(R.string.novel_female);
        tabHost.addTab(femaleItem);
        tabHost.setBoldWhenSelect(true);
        // RECOMMEND is the initial tab here; the index passed to setAdapter below can differ from
        // it.
        tabHost.setInitialTab(TabType.RECOMMEND.ordinal());

        // 调整Tab高度
        tabHost.setTabBarHeight(requireContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));

        // indicator下背景
        tabHost.setIndicatorStyle(
                ClickThrottle.getColor(R.color.NC1), 0.16f, requireContext().getResources()
                .getDimension(R.dimen.novel_dimens_4dp));
        tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
        tabHost.setUpdatingTabs(true);

        // 适配字体颜色
        int[] colors = new int[]{
                ClickThrottle.getColor(R.color.NC1),
                ClickThrottle.getColor(R.color.GC4)};
        int[][] states = new int[][]{{android.R.attr.state_selected}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        tabHost.setTabTextColor(colorList);
        tabHost.setTabTextSize((int) requireContext().getResources().getDimension(R.dimen.pager_tab_item_textsize));
        // 适配私域
        StateListDrawable stateListDrawable = (StateListDrawable)ClickThrottle.getDrawable(R.drawable.novel_private_tab_selector_new);
        stateListDrawable.addState(new int[] {}, ClickThrottle.getDrawable(R.color.GC86));
        tabHost.setTabBarBackground(stateListDrawable);
        tabHost.setUpdatingTabs(false);
        tabHost.refreshTabs();
        tabHost.invalidate();

        tabHost.setTabChangeListener(this);
        BasePagerAdapter adapter = new TabPagerAdapter(this);

        Intent intent = getActivity().getIntent();
        // Stays -1 until either the activity or the intent supplies a tab id.
        int tabIndex = DEFAULT_INVALID_TAB;
        boolean postSelect = false;

        FragmentActivity activity = getActivity();
        if (activity instanceof NovelHomeActivity) {
            // A positive pending value from the activity takes precedence over the intent; for
            // example, 1002 gives index 2.
            int tabId = ((NovelHomeActivity) activity).getPendingBookStoreTypeValue();
            if (tabId > 0) {
                tabIndex = idToTabIndex(tabId);
                postSelect = true;
            }
        }

        // The intent is consulted only when the activity supplied no pending tab.
        if (tabIndex == DEFAULT_INVALID_TAB && !postSelect) {
            try {
                JSONObject params = new JSONObject(intent.getStringExtra("param"));
                if (params.has("fromaction")) {
                    fromAction = params.getString("fromaction");
                }
                if (params.has("tab")) {
                    int tabId = params.getInt("tab");
                    tabIndex = idToTabIndex(tabId);
                    postSelect = true;
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }

        // When neither source set a tab (including a param that has no tab key), the recommend tab
        // at index 0 is used.
        if (!postSelect && tabIndex == DEFAULT_INVALID_TAB) {
            tabIndex = TabType.RECOMMEND.ordinal();
        }

        tabHost.setAdapter(adapter, tabIndex);
        // selectedIndex is read after setAdapter, so it reflects any onTabSelected call made
        // during that setup; otherwise it is still 0 on a fresh instance.
        NovelTab tab = tabs.get(selectedIndex);
        if (tab != null) {
            tab.onShow();
        }
        tabHost.selectTab(selectedIndex);
    }

    /**
     * Indexed by TabType ordinal and by pager position; null until onCreateView(...) first runs.
     */
    public ArrayList<NovelTab> tabs;
    /**
     * Set once the intent param has been read, so that onTabSelected parses it at most once.
     */
    public boolean hasParsedParams;
    /**
     * Index into tabs of the tab currently shown; it starts at 0, which is RECOMMEND.
     */
    public int selectedIndex = 0;
    /**
     * The same object as tabHost once built, kept so that later onCreateView calls return it
     * again.
     */
    public View rootView;
    public BdPagerTabHost tabHost;
}
