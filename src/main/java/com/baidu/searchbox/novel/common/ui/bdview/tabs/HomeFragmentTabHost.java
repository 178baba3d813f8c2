package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab fragments above a tab widget at the bottom. Each tab's fragment is added under the tab's tag
 * when the tab is first shown and detached while another tab is shown.
 */
public class HomeFragmentTabHost extends LinearLayout {
    private final int contentId = android.R.id.tabcontent;
    private final TabWidget tabWidget;
    private final List<String> tags = new ArrayList<>();
    private final List<Class<?>> fragmentClasses = new ArrayList<>();
    private FragmentManager manager;
    private TabHost.OnTabChangeListener listener;
    private int currentTab = -1;

    public HomeFragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        content.setId(contentId);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setStripEnabled(false);
        addView(tabWidget, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setup(FragmentManager manager) {
        this.manager = manager;
    }

    public void addTab(String tag, View indicator, Class<?> fragmentClass) {
        int index = tags.size();
        tags.add(tag);
        fragmentClasses.add(fragmentClass);
        tabWidget.addView(indicator);
        indicator.setOnClickListener(v -> setCurrentTab(index));
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.listener = listener;
    }

    public String getCurrentTabTag() {
        return tags.get(currentTab);
    }

    /** An unknown tag shows the first tab. */
    public void setCurrentTabByTag(String tag) {
        setCurrentTab(Math.max(tags.indexOf(tag), 0));
    }

    public void setCurrentTab(int index) {
        if (index == currentTab || index < 0 || index >= tags.size()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            Fragment old = manager.findFragmentByTag(tags.get(currentTab));
            if (old != null) {
                transaction.detach(old);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tags.get(index));
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(getContext().getClassLoader(), fragmentClasses.get(index).getName());
            transaction.add(contentId, fragment, tags.get(index));
        } else {
            transaction.attach(fragment);
        }
        transaction.commit();
        currentTab = index;
        tabWidget.setCurrentTab(index);
        if (listener != null) {
            listener.onTabChanged(tags.get(index));
        }
    }
}
