package com.baidu.searchbox.noveladapter.appframework;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import core.context.AppContextHolder;
import lib.core.novel.infra.theme.NightModeListener;

/**
 * Base of the novel screens: entry check, transitions (the pop pair plays on finish) and a
 * see-through status bar.
 */
public abstract class NovelBaseActivity extends FragmentActivity implements NightModeListener {
    private static int popEnterAnim;
    private static int popExitAnim;

    public static void setAnimations(int enter, int exit, int popEnter, int popExit) {
        popEnterAnim = popEnter;
        popExitAnim = popExit;
    }

    public void overridePendingTransitionsCompat(int enter, int exit, int popEnter, int popExit) {
        overridePendingTransition(enter, exit);
        setAnimations(enter, exit, popEnter, popExit);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(popEnterAnim, popExitAnim);
    }

    /** A novel screen is entered only while the host has the novel module enabled. */
    public boolean isEntryValid() {
        return AppContextHolder.getHostSelector().isNovelEnabled();
    }

    /** This host has no swipe-back gesture. */
    public void setSwipeEnabled(boolean enabled) {
    }

    public void setupStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void initStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public abstract String getPageName();

    @Override
    public void applyNightMode(boolean isNight) {
    }
}
