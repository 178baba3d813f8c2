package com.baidu.searchbox.discovery.novel.wrapper;

import android.view.View;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;

/**
 * A novel screen with native bottom tabs (the tab widget).
 */
public abstract class NovelNativeBottomNavigationWrapperActivity extends NovelActionBarBaseActivity {
    public View getBottomView() {
        return findViewById(android.R.id.tabs);
    }

    public abstract int getBottomTabCount();
}
