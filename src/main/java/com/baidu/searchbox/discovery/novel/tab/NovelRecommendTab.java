package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

/** The book store's recommend page. */
public class NovelRecommendTab extends NovelCommonWebTab {
    public NovelRecommendTab(Context context) {
        super(context, "recommend");
    }
}
