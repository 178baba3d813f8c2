/*
 * Hosts the novel home screen: a bottom tab host with a shelf tab and a book store tab, an
 * overlaid action bar with search and shelf-menu buttons, and a status-bar spacer whose color
 * follows the current tab. Launches carry a JSON "param" extra holding a fromaction and a numeric
 * tab code; startHome builds that code from HomeTab, and tabNameForCode and selectTabForCode read
 * it back. onCreate builds the content through initContentView, which creates the tab host before
 * the action bar helper and only then applies night mode, which needs both. Tab changes, night
 * mode and scrolling all restyle the title bar, and the static fromAction is sent with each stat
 * event.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.novel.router.command.CommandRouter;
import app.core.novel.router.command.popup.TipHelper;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.wrapper.NovelNativeBottomNavigationWrapperActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.view.activity.NovelDebugUrlSwitchActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;
import com.baidu.searchbox.noveladapter.appframework.NovelBaseActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import lib.base.text.util.StringConcatUtils;
import app.novel.core.base.runtime.AppRuntime;
import lib.core.novel.adapter.action.ActionHandler;
import lib.core.novel.adapter.night.NightModeUtil;
import lib.core.novel.bar.BarPosition;
import novel.base.AppLogger;
import lib.core.novel.business.home.ServiceRef;
import lib.core.novel.business.home.StartupTimer;
import lib.core.novel.business.home.StatUtils;
import novel.file.NovelFileUtils;
import novel.base.offline.NovelOfflineManager;
import novel.common.utils.IoUtils;
import novel.home.tab.HostSelectTask;
import novel.home.tab.MixedTabSelectTask;
import novel.home.tab.NovelGenderTabFragment;
import novel.home.tab.NovelHomeFragment;
import novel.home.tab.NovelTabManager;
import novel.home.tab.TabInfo;
import lib.core.novel.business.home.stat.action.ActionCollector;
import lib.core.novel.business.home.stat.action.ContentCache;
import lib.core.novel.business.home.sync.SyncManager;
import lib.core.novel.business.home.tab.HomeTabController;
import app.novel.core.business.common.reward.ReadRewardRequester;
import lib.core.novel.infra.actionbar.ActionBarBuilder;
import lib.core.novel.infra.actionbar.ActionBarHelper;
import lib.core.novel.infra.actionbar.DoubleClickHandler;
import core.context.AppContextHolder;
import lib.core.novel.infra.context.HostSelector;
import lib.core.novel.infra.data.FileOperations;
import lib.core.novel.infra.image.ImageLoader;
import lib.core.novel.infra.launch.trace.LaunchTracker;
import lib.core.novel.infra.theme.NightModeListener;
import lib.core.novel.monitor.page.PageStat;
import lib.core.novel.perf.trace.PerfTracker;
import app.novel.core.reader.BookConfig;
import lib.core.novel.reader.IntentUtils;
import app.novel.core.reader.PrefsUtil;
import app.readflow.ReadFlowDbHelper;
import app.readflow.ReadFlowManager;
import lib.core.novel.reader.model.RewardInfo;
import lib.core.novel.reader.model.UidRecord;
import lib.core.novel.reader.net.config.TimeUtils;
import lib.core.novel.res.util.ClickThrottle;
import lib.core.novel.thread.ThreadHelper;
import lib.core.novel.ui.stat.event.common.helper.ByteCodec;
import lib.core.novel.ui.storage.prefs.core.impl.cache.PrefsStore;
import lib.core.novel.ui.view.bar.StatusBarUtil;
import lib.core.novel.ui.view.widget.tab.item.TabItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelHomeActivity extends NovelNativeBottomNavigationWrapperActivity implements NightModeListener {

    public static final boolean isDebugMode = AppContextHolder.DEBUG;
    public static String pendingData = "";
    /**
     * Static, so it is shared by every instance. It starts as "novel", is overwritten from the
     * launch param in createTabHost and initContentView, is passed to each recorded click event,
     * and is what appendFromAction adds to urls.
     */
    public static String fromAction = "novel";
    /**
     * Stays -1 until a tab is forced; onNewIntent and onResume set it to the BOOKSHELF ordinal, 0.
     */
    public int currentTabIndex = -1;
    /**
     * initContentView reads this before recomputing it, so on a new instance it is still false
     * when the introduction check runs.
     */
    public boolean hasFromParams = false;
    /**
     * Copy of NovelBookShelfTab.isOpened taken in onCreate just before that flag is cleared;
     * onDestroy writes it back.
     */
    public boolean shelfWasOpened;
    /**
     * Last offset passed to updateTitleAlpha. Switching back to the shelf tab and night-mode
     * changes reuse it, so the title bar keeps the same transparency it had before.
     */
    public float scrollOffset = 0;
    /**
     * Static; true between onResume and onPause.
     */
    public static boolean isResumed = false;
    public HomeTabController tabManager;
    public ActionBarHelper actionBarHelper;
    public ImageView redDotView;
    /**
     * Subtab ids kept by selectRecomTab and selectBookStoreTab when the target fragment cannot be
     * found yet; both start at 0.
     */
    public int pendingRecomType = 0;
    public int pendingBookStoreType = 0;
    public BdPagerTabHost pagerTabHost;
    public NovelCardReceiver cardReceiver;
    /**
     * Static. When set, the next switch to the person tab refreshes that tab's badge and clears
     * the flag, but only if the tab view is a NovelShelfTabItemView.
     */
    public static boolean redDotPending = false;
    /**
     * Created in onCreate with the status bar's height and placed just before the content view;
     * setTitleBarColor paints it so the status bar area matches the title bar.
     */
    public View topSpacerView;

    /**
     * Builds the "param" JSON that createTabHost and initContentView parse, then starts the home
     * screen. A null context returns before anything is built, although the start itself goes
     * through AppRuntime.getContext().
     */
    public static void startHome(Context context, String fromActionValue, HomeTab tab) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, NovelHomeActivity.class);
        // CLEAR_TOP removes activities above an existing home instance; NEW_TASK lets the start go
        // through a context that need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JSONObject object = new JSONObject();
        try {
            object.put("fromaction", fromActionValue);
            // MALE, FEMALE and RECOMMEND open the book store tabs (901, 902, 900)
            int tabCode = 1000 + tab.ordinal();
            // Codes from 1005 up shift by one, so ordinals 5 to 8 land on 1006 to 1009. Traced:
            // BOOKSHELF (0) gives 1000, FREE (6) gives 1006+1=1007, PERSON (7) gives 1008, VIP (8)
            // gives 1009, and SORT (4) stays 1004; these are the values tabNameForCode expects.
            if (tabCode >= 1005) {
                tabCode += 1;
            }
            tabCode = 1006 == tabCode ? 900 : tabCode;
            tabCode = 1001 == tabCode ? 901 : tabCode;
            tabCode = 1002 == tabCode ? 902 : tabCode;
            // The code is stored as a string, and createTabHost reads it back with getInt, which
            // accepts a numeric string.
            object.put("tab", String.valueOf(tabCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("param", object.toString());
        AppRuntime.getContext().startActivity(intent);
    }

    /**
     * Reads the launch param, chooses the first tab, creates the controller with the shelf and
     * book store tabs, and installs the listener that restyles the action bar on every tab change.
     * A missing or malformed param falls into the catch and leaves the defaults "shelf" and -1, so
     * the shelf opens and selectTabForCode does nothing.
     */
    @SuppressLint("PrivateResource")
    public final HomeFragmentTabHost createTabHost() {
        Intent intent = getIntent();
        String tabName = "shelf";
        int tabCode = -1;
        try {
            JSONObject object = new JSONObject(intent.getStringExtra("param"));
            if (object.has("fromaction")) {
                fromAction = object.getString("fromaction");
                ActionCollector.setFromAction(fromAction);
            }
            if (object.has("tab")) {
                tabCode = object.getInt("tab");
                tabName = tabNameForCode(tabCode);
            }
        } catch (Exception e) {
            Log.d("stat error", e.toString());
        }
        this.tabManager = new HomeTabController(tabName);
        // Index 1 is the book store and 0 the shelf; applyCurrentTabTheme later reads this index
        // to decide the title bar style.
        NovelTabManager.getInstance().currentIndex = "book_store".equals(tabName) ? 1 : 0;
        // The order of this list fixes the tab indexes: shelf is 0 and book store is 1, which is
        // why selectBookStoreTab and selectRecomTab switch to index 1.
        List<TabItem> list = new ArrayList<>();
        list.add(createShelfTab());
        list.add(createBookStoreTab());
        tabManager.setup(this, list);
        // Called only after setup, because selectBookStoreTab uses tabManager.getTabHost(); codes
        // 900, 901 and 902 pick a book store subtab.
        selectTabForCode(tabCode);
        HomeFragmentTabHost host = this.tabManager.getTabHost();
        host.setBackground(ClickThrottle.getDrawable(R.color.GC16));
        // The listener is set after setup and after selectTabForCode, so tab changes made while
        // building the host do not reach it.
        this.tabManager.tabChangeListener = new HomeTabController.TabChangeListener() {
            @Override
            public void onTabChanged(String tab) {
                int tabCode;

                // Tab tags are turned into small codes first; any tag outside the six known names
                // becomes -1 and hits the default case, which changes nothing.
                switch (tab) {
                case "shelf":
                    tabCode = 0;
                    break;
                case "recom":
                    tabCode = 1;
                    break;
                case "free":
                    tabCode = 2;
                    break;
                case "vip":
                    tabCode = 3;
                    break;
                case "person":
                    tabCode = 4;
                    break;
                case "book_store":
                    tabCode = 5;
                    break;
                default:
                    tabCode = -1;
                    break;
                }

                BarPosition position = BarPosition.TOP;
                switch (tabCode) {
                // Only the shelf keeps a scroll-dependent title bar: its color comes back from the
                // saved scrollOffset instead of the fixed color the other tabs set.
                case 0: // shelf
                    setActionBarVisible(true);
                    updateTitleAlpha(scrollOffset, false);
                    if (position == position) {
                        actionBarHelper.setLeftSecondVisibility(View.GONE);
                    } else {
                        actionBarHelper.setLeftZoneVisibility(View.GONE);
                    }
                    ByteCodec.recordEvent(fromAction, "click", "shelf", "shelf", null, null, null);
                    updateEditMenuRedDot();
                    // Re-runs ActionBarSetupTask after the frame so the left views hidden by the
                    // other tabs become visible and clickable again.
                    postActionBarSetup();
                    break;
                // Each non-shelf tab below gets the fixed GC86 title bar with transparent title
                // text and loses the shelf's red dot badge; these steps match applyTabTheme.
                case 1: // recom
                    setActionBarVisible(true);
                    setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
                    setTitleTextColor(R.color.novel_color_transparent);
                    if (NovelHomeActivity.this.actionBarHelper != null) {
                        NovelHomeActivity.this.actionBarHelper.removeBadge(NovelHomeActivity.this.redDotView);
                        if (position == position) {
                            NovelHomeActivity.this.actionBarHelper.setLeftSecondVisibility(View.GONE);
                        } else {
                            NovelHomeActivity.this.actionBarHelper.setLeftZoneVisibility(View.GONE);
                        }
                    }
                    ByteCodec.recordEvent(fromAction, "click", "shelf", "selected", null, null, null);
                    break;
                case 2: // free
                    setActionBarVisible(true);
                    setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
                    setTitleTextColor(R.color.novel_color_transparent);
                    if (actionBarHelper != null) {
                        NovelHomeActivity.this.actionBarHelper.removeBadge(NovelHomeActivity.this.redDotView);
                        if (position == position) {
                            actionBarHelper.setLeftSecondVisibility(View.GONE);
                        } else {
                            actionBarHelper.setLeftZoneVisibility(View.GONE);
                        }
                    }
                    ByteCodec.recordEvent(fromAction, "click", "shelf", "free", null, null, null);
                    break;
                case 3: // vip
                    setActionBarVisible(true);
                    setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
                    setTitleTextColor(R.color.novel_color_transparent);
                    if (actionBarHelper != null) {
                        NovelHomeActivity.this.actionBarHelper.removeBadge(NovelHomeActivity.this.redDotView);
                        if (position == position) {
                            actionBarHelper.setLeftSecondVisibility(View.GONE);
                        } else {
                            actionBarHelper.setLeftZoneVisibility(View.GONE);
                        }
                    }
                    break;
                // The person tab is the only one that hides the action bar; it also skips the
                // badge removal done by the other tabs.
                case 4: // person
                    setActionBarVisible(false);
                    setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
                    setTitleTextColor(R.color.novel_color_transparent);
                    ByteCodec.recordEvent(fromAction, "click", "shelf", "novel_personal", null, null, null);
                    if (tabManager != null && redDotPending) {
                        // The child at index 3 of the tab widget is taken as the person tab view.
                        View personTabView = tabManager.getTabHost().getTabWidget().getChildTabViewAt(3);
                        if (personTabView instanceof NovelShelfTabItemView) {
                            ((NovelShelfTabItemView) personTabView).refreshBadge();
                            redDotPending = false;
                        }
                    }
                    break;
                case 5: // book_store
                    setActionBarVisible(true);
                    setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
                    setTitleTextColor(R.color.novel_color_transparent);
                    if (NovelHomeActivity.this.actionBarHelper != null) {
                        NovelHomeActivity.this.actionBarHelper.removeBadge(NovelHomeActivity.this.redDotView);
                        if (position == position) {
                            NovelHomeActivity.this.actionBarHelper.setLeftSecondVisibility(View.GONE);
                        } else {
                            NovelHomeActivity.this.actionBarHelper.setLeftZoneVisibility(View.GONE);
                        }
                    }
                    ByteCodec.recordEvent(fromAction, "click", "shelf", "book_store", null, null, null);
                    break;
                default:
                    break;
                }
            }
        };
        return host;
    }

    /**
     * Pager adapter over a fixed list of already-built views, used by the tab introduction
     * overlay.
     */
    public static class ViewPagerAdapter extends PagerAdapter {
        public List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return views == null ? 0 : views.size();
        }

        /**
         * The page view itself is returned as the key object, which is why isViewFromObject
         * compares by identity. position must be within the list.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is found again by position, so the list must not change while the pager is
            // attached.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }

    /**
     * Fills in the action bar created by createActionBarHelper: title, search button, shelf left
     * views and, in debug builds, a double-click shortcut. actionBarHelper must already be set,
     * because it is used without a null check.
     */
    @SuppressLint("PrivateResource")
    public final void initActionBar() {
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setTitle("免费书城");
        }

        actionBarHelper.setTitleColor(R.color.GC1);
        actionBarHelper.setDividerVisibility(View.GONE);

        Drawable searchDrawable = ClickThrottle.getDrawable(R.drawable.novel_actionbar_search);
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightImgZone1ImageSrc(searchDrawable);
        }
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightImgZone1Visibility(View.VISIBLE);
        }
        // Opens the search page in DiscoveryNovelSecondActivity and records the click both as a
        // "novel_search" event and as a shelf click event carrying fromAction.
        View.OnClickListener searchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NovelHomeActivity.this, DiscoveryNovelSecondActivity.class);
                // The search url is the base url returned by TimeUtils.getBaseUrl() followed by
                // "/search".
                String url = String.format("%s/search", TimeUtils.getBaseUrl());
                intent.putExtra("key_request_url", url);
                intent.putExtra("key_novel_title", NovelHomeActivity.this.getString(R.string.novel_search));
                intent.putExtra("key_need_params", true);
                NovelHomeActivity.this.startActivity(intent);
                StatUtils.onEvent("novel", "novel_search");
                ByteCodec.recordEvent(fromAction, "click", "shelf", "shelf_search", null, null, null);
            }
        };
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightImgZone1OnClickListener(searchListener);
        }
        String searchDescription = getString(R.string.novel_search);
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightImgZone1ContentDes(searchDescription);
        }

        // The left views are only set up when the shelf is the starting tab; other tabs hide them,
        // and the shelf case of the tab listener posts the same task later.
        if (tabManager != null && TextUtils.equals("shelf", tabManager.currentTab)) {
            if (actionBarHelper != null && actionBarHelper.actionBar != null) {
                // post queues the task on the UI thread's message queue, so it runs after this
                // setup method and the rest of onCreate have returned.
                actionBarHelper.actionBar.post(new ActionBarSetupTask(this));
            }
        }

        setActionBarVisible(true);
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightZone2ImageVisibility(View.INVISIBLE);
        }
        // Debug builds only: a double click on the action bar opens the url switch screen.
        if (AppContextHolder.DEBUG) {
            ActionBarHelper helper = actionBarHelper;
            ActionBarHelper.ClickListener debugListener = new ActionBarHelper.ClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NovelHomeActivity.this, NovelDebugUrlSwitchActivity.class);
                    NovelHomeActivity.this.startActivity(intent);
                }
            };
            if (helper.actionBar != null) {
                helper.actionBar.setOnDoubleClickListener(new DoubleClickHandler(helper, debugListener));
            }
        }
    }

    /**
     * Applies the fixed non-shelf title bar style for the tab that initContentView reads from the
     * launch param; for "shelf" it changes nothing and leaves the color to updateTitleAlpha.
     */
    @SuppressLint("PrivateResource")
    public final void applyTabTheme(String tab) {
        if (!TextUtils.equals("shelf", tab)) {
            setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
            setTitleTextColor(R.color.novel_color_transparent);
            if (actionBarHelper != null) {
                actionBarHelper.removeBadge(redDotView);
                BarPosition position = BarPosition.TOP;
                if (position == position) {
                    actionBarHelper.setLeftSecondVisibility(View.GONE);
                } else {
                    actionBarHelper.setLeftZoneVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Finds the first NovelGenderTabFragment and the first NovelHomeFragment among
     * NovelTabManager's fragments and sets the touch-intercept request on each of their pagers.
     * Passing false makes each pager and its ancestors stop intercepting the current gesture; the
     * framework clears that request on the next down event. Either fragment may be missing, in
     * which case it is skipped.
     */
    public void setTouchIntercept(boolean intercept) {
        NovelGenderTabFragment tabFragment = null;
        NovelTabManager novelTabManager = NovelTabManager.getInstance();
        List<Fragment> fragments = novelTabManager.fragments;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : novelTabManager.fragments) {
                if (fragment instanceof NovelGenderTabFragment) {
                    tabFragment = (NovelGenderTabFragment) fragment;
                    break;
                }
            }
        }
        if (tabFragment != null) {
            // The argument is inverted: intercept true sends false, which lets the pager take the
            // gesture back.
            boolean blockPagerTouch = !intercept;
            BdPagerTabHost genderTabHost = tabFragment.host;
            if (genderTabHost != null) {
                genderTabHost.getViewPager().requestDisallowInterceptTouchEvent(blockPagerTouch);
            }
        }
        NovelHomeFragment homeFragment = null;
        // The manager and its list are read again before the second search, so this half works on
        // the current list.
        novelTabManager = NovelTabManager.getInstance();
        fragments = novelTabManager.fragments;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : novelTabManager.fragments) {
                if (fragment instanceof NovelHomeFragment) {
                    homeFragment = (NovelHomeFragment) fragment;
                    break;
                }
            }
        }
        if (homeFragment != null) {
            boolean blockPagerTouch = !intercept;
            BdPagerTabHost homeTabHost = homeFragment.tabHost;
            if (homeTabHost != null) {
                homeTabHost.getViewPager().requestDisallowInterceptTouchEvent(blockPagerTouch);
            }
        }
    }

    /**
     * Restyles the two left views: the left zone as a back arrow and the left second view as the
     * edit button that opens the shelf menu.
     */
    public final void updateActionBarViews() {
        if (actionBarHelper != null) {
            View leftZoneView = actionBarHelper.getLeftZoneView();
            BdActionBar bar = actionBarHelper.actionBar;
            TextView leftSecondView = bar != null ? bar.getLeftSecondView() : null;
            BarPosition position = BarPosition.TOP;
            if (position == position) {
                styleBackButton(leftZoneView);
                styleEditButton(leftSecondView);
            } else {
                styleEditButton(leftZoneView);
            }
        }
    }

    /**
     * Shows only a shrunken back icon: the text is cleared and the minimum widths are set to 0 so
     * the view can shrink to the icon's size.
     */
    public final void styleBackButton(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            Drawable drawable = ClickThrottle.getDrawable(R.drawable.common_tool_bar_item_back_normal);
            if (drawable != null) {
                // The bounds are 87 percent of the intrinsic size, truncated; a 48x48 icon gets
                // bounds of 41x41, since 48 times 0.87 is 41.76.
                drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * 0.87), (int)(drawable.getIntrinsicHeight() * 0.87));
            }
            // setCompoundDrawables draws with the bounds already set on the drawable, which is why
            // they are set just above; a null drawable leaves the left slot empty.
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setSelected(false);
            tv.setMinWidth(0);
            tv.setMinimumWidth(0);
            tv.setText("");
        }
    }

    /**
     * Puts the edit icon at its intrinsic size on the left second view and clears its text.
     */
    public final void styleEditButton(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            Drawable drawable = ClickThrottle.getDrawable(R.drawable.novel_actionbar_edit_d20);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setSelected(false);
            tv.setText("");
        }
    }

    /**
     * Static entry that lets code holding only an activity reference open the shelf menu.
     */
    public static void openShelfMenu(NovelHomeActivity activity) {
        activity.showShelfMenu();
    }

    /**
     * Shows the popup anchored to the left second view, records the click, and marks the edit menu
     * red dot as seen. Does nothing without an action bar helper.
     */
    public final void showShelfMenu() {
        if (actionBarHelper == null) {
            return;
        }
        View anchorView = null;
        BarPosition position = BarPosition.TOP;
        if (position == position) {
            BdActionBar bar = actionBarHelper.actionBar;
            anchorView = bar != null ? bar.getLeftSecondView() : null;
        } else {
            anchorView = actionBarHelper.getLeftZoneView();
        }
        if (anchorView != null) {
            BarPosition offsetPosition = BarPosition.TOP;
            // The popup is shifted 15dp to the left of the anchor.
            int xOffset = offsetPosition == offsetPosition
                    ? -getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp) : 0;
            TipHelper.from(NovelHomeActivity.this).showAt(anchorView, xOffset, 0);
        }
        ByteCodec.recordEvent(fromAction, "click", "shelf", "shelf_more", null, null, null);

        RewardInfo rewardInfo = ReadRewardRequester.getInstance().getRewardInfo(getApplicationContext());
        // Only when a reward count is present does the "seen" flag get stored;
        // updateEditMenuRedDot reads that flag and stops adding the dot once it is true.
        if (rewardInfo != null && rewardInfo.count != 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("edit_menu_red_dot_is_show", true);
            editor.apply();
        }
        // Takes the dot off the bar right away, whether or not the flag was stored.
        if (actionBarHelper != null) {
            actionBarHelper.removeBadge(redDotView);
        }
    }

    /**
     * Startup order: checks, transitions and shelf state, command data, intent data, content and
     * tabs through initContentView, background file tasks, status bar, action bar builder, then
     * the status bar spacing around the content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When shouldSkipLaunch reports true, nothing else in onCreate runs.
        if (TimeUtils.shouldSkipLaunch(this))
        {
            return;
        }
        super.onCreate(savedInstanceState);

        // An instance that fails isEntryValid finishes at once; onDestroy checks the same
        // condition and then skips all its cleanup.
        if (!isEntryValid()) {
            finish();
            return;
        }

        if (NightModeUtil.isNightMode()) {
            FileOperations.config.setFlags(false, false);
        }

        overridePendingTransitionsCompat(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);

        setSwipeEnabled(true);
        // The shelf's open flag is saved and cleared for as long as this screen lives; onDestroy
        // restores the saved value.
        shelfWasOpened = NovelBookShelfTab.isOpened;
        if (shelfWasOpened) {
            NovelBookShelfTab.isOpened = false;
        }

        // Wall-clock start of this creation, stored in StartupTimer.startTime.
        StartupTimer.startTime = System.currentTimeMillis();
        LaunchTracker.record(this);

        // Command data is dispatched once and then removed from the intent, so later reads of the
        // same intent do not dispatch it again.
        String commandData = getIntent().getStringExtra("commanddata");
        if (!TextUtils.isEmpty(commandData)) {
            CommandRouter.getInstance(getApplicationContext()).dispatch(commandData);
            getIntent().removeExtra("commanddata");
        }

        if (isDebugMode) {
            Log.i("NovelHomeActivity", "onCreate");
        }

        // Non-empty intent data goes first to the host's ActionHandler service, if one is set, and
        // then to IntentUtils; the intent's type is cleared afterwards.
        String data = ClickThrottle.getIntentData(getIntent());

        if (!TextUtils.isEmpty(data)) {
            HostSelector host = AppContextHolder.getHostSelector();
            ServiceRef service = host.service;
            if (service != null) {
                ((ActionHandler) service).handleIntent(getIntent(), "txt");
            }
            IntentUtils.handle(getIntent(), data);
            getIntent().setType(null);
        }
        // Must run before the action bar builder and status bar steps below, since it sets the
        // content view and creates the tab host and the action bar helper.
        initContentView();
        NovelBaseActivity.setAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);

        final View decor = getWindow().getDecorView();
        if (decor != null) {
            final View rootContainer = decor.findViewById(R.id.root_container);
            if (rootContainer != null) {
                rootContainer.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Offline book deletion and moving are handed to ByteCodec.runTask as two separately named
        // tasks rather than run inline during creation.
        ByteCodec.runTask(new Runnable() {
            @Override
            public void run() {
                NovelFileUtils.deleteOfflineBooks();
            }
        }, "DELETE_FILE", 3);

        ByteCodec.runTask(new Runnable() {
            @Override
            public void run() {
                NovelFileUtils.moveOfflineBooks(10);
            }
        }, "MOVE_FILE", 3);

        BarPosition position = BarPosition.TOP;
        if (position == position) {
            setupStatusBar();
        }
        initStatusBar();

        // One options builder serves both sides: the left config is built with the title shown and
        // the right config without it, both transparent with left and right hidden.
        int color = ClickThrottle.getColor(R.color.novel_color_transparent);
        ActionBarBuilder builder = new ActionBarBuilder(this);
        ActionBarBuilder.Config.Builder options = new ActionBarBuilder.Config.Builder();
        options.setBackgroundColor(color)
                .setShowLeft(false)
                .setShowRight(false);
        builder.setLeft(options.setShowTitle(true).build());
        builder.setRight(options.setShowTitle(false).build());
        setActionBarBuilder(builder);

        // The content is pushed below the status bar by a top margin equal to its height, and a
        // spacer of the same height is put in the gap so the status bar area can take the title
        // bar color.
        View contentSurface = getContentView();
        if (contentSurface != null) {
            ViewGroup.LayoutParams lp = contentSurface.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;
            // Existing margin params keep their other margins; with no params the view becomes
            // MATCH_PARENT by WRAP_CONTENT; any other params are copied for their width and
            // height.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) lp;
            } else if (lp == null) {
                mlp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                mlp = new ViewGroup.MarginLayoutParams(lp);
            }
            mlp.topMargin = StatusBarUtil.getStatusBarHeight();
            contentSurface.setLayoutParams(mlp);

            ViewParent parent = contentSurface.getParent();
            if (parent instanceof ViewGroup) {
                topSpacerView = new View(this);
                ViewPager.LayoutParams spacingParams = new ViewPager.LayoutParams();
                spacingParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                spacingParams.height = StatusBarUtil.getStatusBarHeight();
                ViewGroup parentContainer = (ViewGroup) parent;
                int contentIndex = parentContainer.indexOfChild(contentSurface);
                // Inserted at the content's current index, so the spacer comes just before it. The
                // parent converts the ViewPager params through its own layout params if they are
                // not its type.
                parentContainer.addView(topSpacerView, contentIndex, spacingParams);
            }
        }

        ByteCodec.send(new PageStat());
    }

    /**
     * Cleanup runs only for instances that passed isEntryValid in onCreate: restores the shelf
     * flag, marks book config finishing, drops the content cache singleton and releases the reward
     * requester and, when no read flow is running, the read flow manager and its database helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isDebugMode) {
            Log.i("NovelHomeActivity", "onDestroy");
        }

        if (isEntryValid()) {
            NovelBookShelfTab.isOpened = shelfWasOpened;
            BookConfig.setFinishing(true);
            // The cache's values are cleared and nulled before the singleton itself is dropped, so
            // any code still holding the old instance sees null values.
            ContentCache contentCache = ContentCache.getInstance();
            if (contentCache.values != null) {
                contentCache.values.clear();
                contentCache.values = null;
            }
            ContentCache.instance = null;
            ReadRewardRequester.getInstance().release();

            ReadFlowManager flowInstance = ReadFlowManager.getInstance();
            // Release is skipped while a read flow is still running, leaving the manager and its
            // database helper in place.
            if (!flowInstance.flowing) {
                flowInstance.weekReadInfo = null;
                if (ReadFlowManager.instance != null) {
                    ReadFlowManager.instance = null;
                }
                ReadFlowDbHelper.getInstance().releaseInstance();
                AppLogger.debug("ReadFlowManager", "ReadFlowManager destroy()");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent becomes getIntent(), which the data is read from. The host then always
        // returns to the shelf tab, and any failure while switching is only printed.
        setIntent(intent);
        String data = ClickThrottle.getIntentData(getIntent());
        if (!TextUtils.isEmpty(data)) {
            HostSelector host = AppContextHolder.getHostSelector();
            ServiceRef service = host.service;
            if (service != null) {
                ((ActionHandler) service).handleIntent(getIntent(), "txt");
            }
            IntentUtils.handle(getIntent(), data);
            getIntent().setType(null);
        }
        try {
            // The BOOKSHELF ordinal is 0, which is also the shelf's index in the tab host.
            currentTabIndex = HomeTab.BOOKSHELF.ordinal();
            if (tabManager != null && tabManager.getTabHost() != null) {
                tabManager.getTabHost().setCurrentTab(currentTabIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Each resume re-registers the card receiver, handles any intent data, syncs unless the entry
     * came from one of four feed actions, moves records of a logged-out user to "anonymous",
     * resets the bottom view's top margin and reapplies the current tab's title style.
     */
    @Override
    public void onResume() {
        super.onResume();
        FileOperations.config.setFlags(false, true);
        // Paired with the unregister in onPause, so the receiver is registered only while this
        // screen is resumed.
        registerCardReceiver();
        String data = ClickThrottle.getIntentData(getIntent());
        if (!TextUtils.isEmpty(data)) {
            // Intent data forces the shelf index only when the shelf has local books, or when the
            // shelf query throws, which hasLocalBooks also counts as having books.
            if (hasLocalBooks()) {
                currentTabIndex = HomeTab.BOOKSHELF.ordinal();
            }
            IntentUtils.handle(getIntent(), data);
            getIntent().setType(null);
        }
        isResumed = true;

        // Sync is skipped for the four feed entry actions; for every other fromAction it runs only
        // when the host reports the novel feature as enabled.
        if (!"feedtabnovel".equals(fromAction) && !"feednovelerror".equals(fromAction) && !"feednovelna_shelf".equals(fromAction) && !"feednovelna_top".equals(fromAction)) {
            if (AppContextHolder.getHostSelector().isNovelEnabled()) {
                SyncManager.sync();
            }
        }

        PrefsUtil.syncPrefs();

        // With no user id, each offline record whose uid equals the stored uid and is not already
        // "anonymous" is rewritten to "anonymous" under the same recordId; records of other uids
        // are left alone.
        if (TextUtils.isEmpty(BookConfig.getUserId())) {
            AppLogger.debug("NovelCloudSync", "enter novel ! not login !change Novel To Anonymous When Logout");
            AppContextHolder.getAppContext();
            List<UidRecord> list = NovelOfflineManager.getInstance().getAllUids();
            for (UidRecord record : list) {
                if (TextUtils.equals(record.uid, PrefsUtil.getUid()) && !TextUtils.equals(record.uid, "anonymous")) {
                    UidRecord uidRecord = new UidRecord();
                    uidRecord.uid = "anonymous";
                    uidRecord.recordId = record.recordId;
                    NovelOfflineManager.getInstance().updateUid(uidRecord);
                    AppLogger.debug("NovelCloudSync", "change uid novel to anonymous, name: " + record.name + ", origin uid:" + record.uid);
                }
            }
        }
        ThreadHelper.init();
        afterResume();
        // Only a FrameLayout bottom view with FrameLayout params is touched; its top margin is set
        // to 0 and the other three margins are kept.
        View bottomView = getBottomView();
        if (bottomView instanceof FrameLayout) {
            ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        }
        applyCurrentTabTheme();
    }

    /**
     * Queues ActionBarSetupTask on the action bar when both the helper and the bar exist.
     */
    public final void postActionBarSetup() {
        if (actionBarHelper != null && actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.post(new ActionBarSetupTask(this));
        }
    }

    /**
     * Uses NovelTabManager's index: any index other than 0 gets the fixed non-shelf title style,
     * and index 4 also hides the action bar.
     */
    @SuppressLint("PrivateResource")
    public final void applyCurrentTabTheme() {
        if (NovelTabManager.getInstance().currentIndex != 0) {
            setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
            setTitleTextColor(R.color.novel_color_transparent);
        }

        if (NovelTabManager.getInstance().currentIndex == 4) {
            setActionBarVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        unregisterCardReceiver();
    }

    /**
     * Reuses the existing receiver if one is held, then registers it for the novel follow-update
     * action.
     */
    public void registerCardReceiver() {
        if (cardReceiver == null) {
            cardReceiver = new NovelCardReceiver(getApplicationContext());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        registerReceiver(cardReceiver, intentFilter);
    }

    public void afterResume() {
    }

    /**
     * Nulling the receiver after unregistering makes the next registerCardReceiver create a new
     * one and keeps a second unregister from running.
     */
    public void unregisterCardReceiver() {
        if (cardReceiver != null) {
            unregisterReceiver(cardReceiver);
            cardReceiver = null;
        }
    }

    public int getPendingBookStoreTypeValue() {
        return pendingBookStoreType;
    }

    /**
     * Switches to tab 1 first so the fragment can exist. If the fragment manager or the "recom"
     * fragment is not available yet, the subtab id is kept in pendingRecomType; otherwise the
     * selection is posted to the fragment's pager host.
     */
    public void selectRecomTab(NovelGenderTabFragment.RankSortType type) {
        if (tabManager == null) {
            return;
        }

        tabManager.getTabHost().setCurrentTab(1);

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            pendingRecomType = NovelGenderTabFragment.tabTypeToId(type);
            return;
        }

        Fragment frag = fm.findFragmentByTag("recom");
        if (frag instanceof NovelGenderTabFragment) {
            NovelGenderTabFragment recomFrag = (NovelGenderTabFragment) frag;
            FrameLayout recomTabHost = recomFrag.host;
            if (recomTabHost != null) {
                recomTabHost.post(new MixedTabSelectTask(recomFrag, type));
            }
        } else {
            pendingRecomType = NovelGenderTabFragment.tabTypeToId(type);
        }
    }

    /**
     * Switches to tab index 1, the book store, then either posts the subtab choice to the
     * fragment's pager host or stores it as pendingBookStoreType when the fragment manager or the
     * "book_store" fragment is not found yet. A null tabManager makes this a no-op.
     */
    public void selectBookStoreTab(NovelHomeFragment.TabType type) {
        if (tabManager == null) {
            return;
        }

        tabManager.getTabHost().setCurrentTab(1); // book store tab

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            pendingBookStoreType = NovelHomeFragment.tabTypeToId(type);
            return;
        }

        // The fragment is found by its tag "book_store", the same tag createBookStoreTab gives the
        // tab.
        Fragment frag = fm.findFragmentByTag("book_store");
        if (frag instanceof NovelHomeFragment) {
            NovelHomeFragment novelFragment = (NovelHomeFragment)frag;
            FrameLayout storeTabHost = novelFragment.tabHost;
            if (storeTabHost != null) {
                // Posting defers the selection until the fragment's host has run its pending work
                // on the UI thread; nothing is stored when the host is null.
                storeTabHost.post(new HostSelectTask(novelFragment, type));
            }
        } else {
            pendingBookStoreType = NovelHomeFragment.tabTypeToId(type);
        }
    }

    /**
     * Adds the current fromAction to a url as a URL-encoded JSON data parameter. Empty urls and
     * urls already containing "data=" come back unchanged. Example: "page?a=1" with fromAction
     * "novel" becomes "page?a=1&data=%7B%22fromaction%22%3A%22novel%22%7D".
     */
    public static String appendFromAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.indexOf("data=") != -1) {
            return url;
        }
        JSONObject object = new JSONObject();
        String encoded;
        try {
            object.put("fromaction", fromAction);
            encoded = URLEncoder.encode(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
            encoded = "";
        }
        // The separator is always "&"; if building or encoding the JSON fails, encoded is empty
        // and the url ends in "&data=".
        return StringConcatUtils.concat(url, StringConcatUtils.concat("&data=", encoded));
    }

    /**
     * With the common title bar present, it takes the given color and its container is made
     * transparent. Without it, the action bar gets the fixed GC86 color and the argument is not
     * used. The title text color is set in both cases.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void setStatusBarTitleColor(int color) {
        View titleBarView = findViewById(R.id.common_title_bar);
        View containerView = findViewById(R.id.title_bar_container);
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(color);
            if (containerView != null) {
                containerView.setBackgroundColor(ClickThrottle.getColor(R.color.novel_color_transparent));
            }
        } else {
            actionBarHelper.setBackgroundColor(ClickThrottle.getColor(R.color.GC86));
        }
        setTitleTextColor(R.color.setting_item_divider_color);
    }

    /**
     * Colors the status bar spacer first, then the title bar through setStatusBarTitleColor, and
     * sets the action bar title color to GC1.
     */
    @SuppressLint("PrivateResource")
    public void setTitleBarColor(int color) {
        if (topSpacerView != null) {
            topSpacerView.setBackgroundColor(color);
        }
        setStatusBarTitleColor(color);
        if (actionBarHelper != null) {
            actionBarHelper.setTitleColor(R.color.GC1);
        }
    }

    @Override
    public int getBottomTabCount() {
        return 3;
    }

    /**
     * Maps launch tab codes to tab tags: 1000 is the shelf, 1001 to 1004 and 1006 are "recom", 900
     * to 902 are the book store. Any other code, including -1 and 1005, falls back to "shelf".
     */
    public final String tabNameForCode(int tab) {
        switch (tab) {
        case 1000:
            return "shelf";
        case 1001:
        case 1002:
        case 1003:
        case 1004:
        case 1006:
            return "recom";
        case 1007:
            return "free";
        case 1009:
            return "vip";
        case 1008:
            return "person";
        case 900:
        case 901:
        case 902:
            return "book_store";
        default:
            return "shelf";
        }
    }

    /**
     * Only the three book store codes act here: 900 recommend, 901 male, 902 female. Every other
     * code leaves the tab chosen by the controller as it is.
     */
    public void selectTabForCode(int tab) {
        switch (tab) {
        case 900:
            selectBookStoreTab(NovelHomeFragment.TabType.RECOMMEND);
            break;
        case 901:
            selectBookStoreTab(NovelHomeFragment.TabType.MALE);
            break;
        case 902:
            selectBookStoreTab(NovelHomeFragment.TabType.FEMALE);
            break;
        default:
            break;
        }
    }

    /**
     * Registers a native, enabled tab info with NovelTabManager, then builds the shelf tab item.
     * The text color depends on night mode at the time this is called.
     */
    public final TabItem createShelfTab() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.enabled = "1";
        tabInfo.scheme = "na";

        NovelTabManager.getInstance().addTabInfo(tabInfo);

        TabItem shelfTab = new TabItem();
        shelfTab.title = "书架";
        shelfTab.tag = "shelf";
        shelfTab.textColorRes = NightModeUtil.isNightMode() ? R.color.novel_shelf_tab_text_color : R.color.NC5;
        shelfTab.selectedTextColorRes = R.color.NC1;
        shelfTab.iconRes = R.drawable.novel_tabbar_shelf;
        shelfTab.selectedIconRes = R.drawable.novel_tabbar_shelf_selected;
        // The fragment class is taken from an instance that NovelTabManager creates for this tab
        // info, so the info must be registered first, as done above.
        shelfTab.fragmentClass = NovelTabManager.getInstance().createFragment(tabInfo).getClass();

        return shelfTab;
    }

    /**
     * Registers an h5 tab info with subtype "book_store" and the current timestamp, then builds
     * the book store tab item with NovelHomeFragment as its fragment.
     */
    public final TabItem createBookStoreTab() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.scheme = "h5";
        tabInfo.subType = "book_store";
        tabInfo.extra = TimeUtils.getTimestamp();

        NovelTabManager.getInstance().addTabInfo(tabInfo);

        TabItem bookStoreTab = new TabItem();
        bookStoreTab.title = "书城";
        bookStoreTab.tag = "book_store";
        bookStoreTab.textColorRes = NightModeUtil.isNightMode() ? R.color.novel_shelf_tab_text_color : R.color.NC5;
        bookStoreTab.selectedTextColorRes = R.color.NC1;
        bookStoreTab.iconRes = R.drawable.novel_tabbar_book_store;
        bookStoreTab.selectedIconRes = R.drawable.novel_tabbar_book_store_selected;
        bookStoreTab.fragmentClass = NovelHomeFragment.class;

        return bookStoreTab;
    }

    /**
     * Sets a transparent frame as the content, adds the tab host, creates the action bar helper
     * and fills it, starts the bookshelf access timer, applies night mode, may show the
     * introduction, then reads launch extras to record stats and style the title bar.
     */
    public void initContentView() {
        pagerTabHost = new BdPagerTabHost(this);
        FrameLayout baseView = new FrameLayout(this);
        baseView.setBackgroundColor(Color.TRANSPARENT);
        setActionBarMode(NovelActionBarBaseActivity.ActionBarMode.HOVER);
        setContentView(baseView);
        // createTabHost runs before createActionBarHelper, so anything reached while the tabs are
        // built sees actionBarHelper still null on a new instance.
        HomeFragmentTabHost tabHost = createTabHost();
        baseView.addView(tabHost, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBarHelper = createActionBarHelper();
        initActionBar();

        PerfTracker.getRecord("access_bookshelf").eventName = "access_bookshelf";
        PerfTracker.getRecord("access_bookshelf").startTime = SystemClock.uptimeMillis();
        if (isDebugMode) {
            Log.i("NovelHomeActivity", "onCreateContentView");
        }

        new NovelBookShelfTab(NovelHomeActivity.this);
        // applyNightMode uses tabManager and actionBarHelper without null checks, so it has to
        // come after both are set above.
        applyNightMode(NightModeUtil.isNightMode());
        if (!hasFromParams && BookConfig.isFirstLaunch()) {
            showTabIntroduce();
        }

        updateEditMenuRedDot();

        // hasFromParams is reset, then set again from the "key_novel_from_params" extra.
        hasFromParams = false;
        Intent intent = getIntent();
        if (intent != null) {
            String fromParams = intent.getStringExtra("key_novel_from_params");
            boolean fromCard = false;
            if (!TextUtils.isEmpty(fromParams)) {
                hasFromParams = true;
                fromCard = true;
            }
            // Stat tab code: 1000 by default, 1001 when there are no from-params and the shelf has
            // no local books.
            int tab = 1000;
            if (!fromCard && !hasLocalBooks()) {
                tab = 1001;
                hasFromParams = false;
            }
            String fromActivity = intent.getStringExtra("key_from_activity");
            // Entries from the detail screen record the code under "novel" and skip param parsing
            // and applyTabTheme, so the title bar keeps whatever style was already applied.
            if (!TextUtils.isEmpty(fromActivity) && TextUtils.equals(fromActivity, "DiscoveryNovelDetailActivity")) {
                if (!TextUtils.isEmpty(fromActivity) && TextUtils.equals(fromActivity, "DiscoveryNovelDetailActivity")) {
                    StatUtils.onEventCode("novel", tab);
                }
            } else {
                try {
                    JSONObject object = new JSONObject(intent.getStringExtra("param"));
                    if (object.has("fromaction")) {
                        fromAction = object.getString("fromaction");
                        ActionCollector.setFromAction(fromAction);
                    }
                    if (object.has("tab")) {
                        tab = object.getInt("tab");
                    }
                } catch (Exception e) {
                    Log.d("stat error", e.toString());
                } finally {
                    // runs even when the param is missing or malformed
                    if (tab == 1000) {
                        // The code is recorded only when it is still 1000 after parsing, for
                        // example when the param has no "tab" key.
                        StatUtils.onEventCode(fromAction, tab);
                    }
                    // Example: a param tab of 901 maps to "book_store", so the fixed non-shelf
                    // style is applied; a missing param leaves 1000 or 1001, which map to "shelf"
                    // or "recom".
                    applyTabTheme(tabNameForCode(tab));
                }
            }
        }
    }

    /**
     * Builds a full-screen introduction overlay with a pager of pages and one indicator dot per
     * page, adds it to the window's decor view, and removes it when the page is tapped.
     */
    public final void showTabIntroduce() {
        final View view = LayoutInflater.from(this).inflate(R.layout.novel_tab_introduce, null);
        ViewPager pager = view.findViewById(R.id.novel_tab_introduce_viewPager);
        ViewGroup dots = view.findViewById(R.id.novel_tab_introduce_dots);

        List<View> pages = new ArrayList<>(2);
        View page = LayoutInflater.from(this).inflate(R.layout.novel_tab_introduce_page1, null);
        pages.add(page);
        NovelContainerImageView bg = page.findViewById(R.id.novel_tab_introduce_sign_in_bg);
        // Positioning waits for a posted run so layouts are done; it returns early when the
        // "book_store" fragment is not found, leaving the default position.
        bg.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bg.getLayoutParams();
                NovelHomeFragment store = (NovelHomeFragment) getSupportFragmentManager().findFragmentByTag("book_store");
                if (store == null) {
                    return;
                }
                LinearLayout pagerTabBar = (LinearLayout) store.tabHost.getPagerTabBar().getChildAt(0);
                TextView maleLabel = (TextView) pagerTabBar.getChildAt(HomeTab.MALE.ordinal());
                int[] location = new int[2];
                maleLabel.getLocationOnScreen(location);
                // The background's left edge is placed a quarter of the label's free width past
                // the label's screen x. Example: width 120 and text width 40 give (120 - 40) / 4 =
                // 20.
                int starLeftMargin = (int) (maleLabel.getMeasuredWidth() - maleLabel.getPaint().measureText(maleLabel.getText().toString())) / 4;
                layoutParams.leftMargin = location[0] + starLeftMargin;
                layoutParams.topMargin = location[1];
                bg.setLayoutParams(layoutParams);
            }
        });
        ImageLoader.getInstance().getPreFetchBitmap("https://cdn.example/logo/5cbe0cbad88b.png", bg, null);
        // One dot per page; with the single page added above that is one dot.
        ImageView[] dotsImgs = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            dotsImgs[i] = new ImageView(this);
            dotsImgs[i].setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.novel_dimens_5dp), (int) getResources().getDimension(R.dimen.novel_dimens_5dp)));
            // The first dot starts with novel_dot, the one onPageSelected gives to the selected
            // page; the others get novel_dot_current.
            if (i == 0) {
                dotsImgs[i].setBackground(getResources().getDrawable(R.drawable.novel_dot));
            } else {
                dotsImgs[i].setBackground(getResources().getDrawable(R.drawable.novel_dot_current));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = (int) getResources().getDimension(R.dimen.novel_dimens_8dp);
            lp.rightMargin = (int) getResources().getDimension(R.dimen.novel_dimens_8dp);
            dots.addView(dotsImgs[i], lp);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int selected) {
                // Repaints every dot on each page change, so exactly one dot shows novel_dot.
                for (int i = 0; i < dotsImgs.length; i++) {
                    if (i == selected) {
                        dotsImgs[i].setBackgroundResource(R.drawable.novel_dot);
                    } else {
                        dotsImgs[i].setBackgroundResource(R.drawable.novel_dot_current);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        pager.setAdapter(new ViewPagerAdapter(pages));
        ((ViewGroup) getWindow().getDecorView()).addView(view);
        // Tapping the page removes the whole overlay from the decor view.
        page.setOnClickListener(v -> ((ViewGroup) getWindow().getDecorView()).removeView(view));
    }

    /**
     * Clears NovelBookShelfTab.isActive after the base finish.
     */
    @Override
    public void finish() {
        super.finish();
        NovelBookShelfTab.isActive = false;
    }

    /**
     * Adds the red dot to the action bar only while the "seen" flag is false and the current tab
     * info is enabled "1", and when the grid shelf mode has been used or a reward count is
     * present.
     */
    @SuppressLint("PrivateResource")
    public void updateEditMenuRedDot() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        boolean isShow = prefs.getBoolean("edit_menu_red_dot_is_show", false);
        if (!isShow && TextUtils.equals(NovelTabManager.getInstance().getCurrentTabInfo().enabled, "1")) {
            RewardInfo rewardInfo = ReadRewardRequester.getInstance().getRewardInfo(getApplicationContext());
            if (PrefsStore.get("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_book_shelf_grid_mode_used", false)
                        || (rewardInfo != null && rewardInfo.count != 0)) {
                // The dot view is created once and reused, with its size, margins and night or day
                // image applied on each call.
                if (redDotView == null) {
                    redDotView = new ImageView(this);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.novel_dimens_7dp),
                    getResources().getDimensionPixelOffset(R.dimen.novel_dimens_7dp)
                );
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_8dp);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_34dp);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                redDotView.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_4dp));
                redDotView.setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_4dp));
                redDotView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_4dp));
                redDotView.setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_4dp));
                if (NightModeUtil.isNightMode()) {
                    redDotView.setImageResource(R.drawable.bdreader_actionbar_person_red_dot_night);
                } else {
                    redDotView.setImageResource(R.drawable.bdreader_actionbar_person_red_dot);
                }
                redDotView.setLayoutParams(layoutParams);
                // The reused dot is handed to removeBadge before addView; ViewGroup.addView throws
                // if the view still has a parent.
                if (actionBarHelper != null) {
                    actionBarHelper.removeBadge(redDotView);
                    BdActionBar bar = actionBarHelper.actionBar;
                    if (bar != null) {
                        bar.addView(redDotView);
                    }
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View getContentView() {
        return super.getContentView();
    }

    /**
     * Reports whether the offline shelf has any rows. A null or empty cursor gives false; any
     * exception while querying counts as having books, so callers fall back to the shelf. The
     * cursor is closed in finally.
     */
    public boolean hasLocalBooks() {
        boolean hasBooks = false;
        Cursor cursor = null;
        try {
            cursor = NovelOfflineManager.getInstance().queryShelf();
            if (cursor == null || cursor.getCount() == 0) {
                hasBooks = false;
                IoUtils.closeQuietly(cursor);
            } else {
                hasBooks = true;
            }
        } catch (Exception e) {
            if (isDebugMode) {
                e.printStackTrace();
            }
            hasBooks = true;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return hasBooks;
    }

    /**
     * Repaints the title bar for the current tab, resets the search icon and its 2dp right margin,
     * restyles the left views and refreshes the tab controller. tabManager and actionBarHelper
     * must both be set before this runs.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void applyNightMode(boolean isNight) {
        super.applyNightMode(isNight);
        if (isDebugMode) {
            Log.d("Night", "onNightModeChanged isNightMode: " + isNight + " BaseActivity: " + this);
        }

        // The shelf reuses the saved scrollOffset so its transparency survives the theme change;
        // other tabs get the fixed color.
        if ("shelf".equals(tabManager.currentTab)) {
            updateTitleAlpha(scrollOffset, false);
        } else {
            setTitleBarColor(ClickThrottle.getColor(R.color.GC86));
            setTitleTextColor(R.color.setting_item_divider_color);
        }
        Drawable searchDrawable = ClickThrottle.getDrawable(R.drawable.novel_actionbar_search);
        if (actionBarHelper.actionBar != null) {
            actionBarHelper.actionBar.setRightImgZone1ImageSrc(searchDrawable);
        }

        BdActionBar bar = actionBarHelper.actionBar;
        View rightZone = bar != null ? bar.getRightImgZone1() : null;
        // Assumes the bar and its right image zone exist at this point.
        ViewGroup.LayoutParams params = rightZone.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_2dp);
        }
        updateActionBarViews();
        tabManager.refresh();
    }

    /**
     * Recolors the title bar and its shadow from a scroll offset. Calls made while the pager
     * scrolls are skipped when the offset equals the saved one; calls with isViewPagerScrolled
     * false always apply.
     */
    @SuppressLint("PrivateResource")
    public void updateTitleAlpha(float offsetPx, boolean isViewPagerScrolled) {
        if (!isViewPagerScrolled || scrollOffset != offsetPx) {
            scrollOffset = offsetPx;
            setTitleBarColor(withAlpha(offsetPx, ClickThrottle.getColor(R.color.GC18)));
            View shadow = findViewById(R.id.title_shadow);
            if (shadow != null) {
                shadow.setBackgroundColor(withAlpha(offsetPx, ClickThrottle.getColor(R.color.GC34)));
            }
        }
    }

    /**
     * Alpha grows linearly with the absolute offset and saturates at 100. Examples: offset 40
     * gives 0.4 times 255, truncated to 102; offsets of 100 or more, or -250, give 255; 0 gives a
     * fully transparent color.
     */
    public final int withAlpha(float offset, int color) {
        float ratio = Math.min(Math.abs(offset / (100f)), 1.0f);
        int alpha = (int) (Math.abs(ratio) * 255F);
        alpha = Math.max(alpha, 0);
        alpha = Math.min(alpha, 255);
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public String getCurrentTabName()
    {
        if (tabManager != null) {
            return tabManager.currentTab;
        }

        return "";
    }

    /**
     * The ordinals are used as data: startHome turns them into tab codes, onNewIntent uses
     * BOOKSHELF's ordinal as a tab index and showTabIntroduce uses MALE's as a child index.
     * Reordering these constants changes all three.
     */
    public enum HomeTab {
        BOOKSHELF, MALE, FEMALE, RANK, SORT, RECOMMEND, FREE, PERSON, VIP
    }
}
