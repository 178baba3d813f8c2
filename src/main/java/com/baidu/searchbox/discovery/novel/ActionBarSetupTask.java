/*
 * Makes the home action bar's left zone and left second view visible on a NovelHomeActivity,
 * restyles them through updateActionBarViews, and attaches click listeners built from this task.
 * The activity posts it to the action bar, so it runs on the UI thread after the current work.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

import lib.core.novel.bar.BarPosition;
import lib.core.novel.business.home.LeftSecondListener;
import lib.core.novel.business.home.LeftZoneListener;

/**
 * Each direct call on actionBar is guarded by a null check; the calls on actionBarHelper are not.
 */
public class ActionBarSetupTask implements Runnable {
    public final NovelHomeActivity activity;

    @Override
    public void run() {
        if (activity.actionBarHelper.actionBar != null) {
            activity.actionBarHelper.actionBar.setLeftZonesVisibility(View.VISIBLE);
        }

        activity.actionBarHelper.setLeftZoneVisibility(View.VISIBLE);
        BarPosition position = BarPosition.TOP;
        if (position == position) {
            activity.actionBarHelper.setLeftSecondVisibility(View.VISIBLE);
        }
        activity.updateActionBarViews();
        // Both listeners are given this task, so they reach the activity through its public
        // activity field.
        LeftZoneListener leftZoneListener = new LeftZoneListener(this);
        BdActionBar leftZoneBar = activity.actionBarHelper.actionBar;
        if (leftZoneBar != null) {
            leftZoneBar.setLeftZoneOnClickListener(leftZoneListener);
        }
        LeftSecondListener leftSecondListener = new LeftSecondListener(this);
        BdActionBar leftSecondBar = activity.actionBarHelper.actionBar;
        if (leftSecondBar != null) {
            leftSecondBar.setLeftSecondViewClickListener(leftSecondListener);
        }
    }

    public ActionBarSetupTask(NovelHomeActivity activity) {
        this.activity = activity;
    }
}
