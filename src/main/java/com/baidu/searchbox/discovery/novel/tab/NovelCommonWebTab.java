package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.core.novel.reader.net.config.TimeUtils;
import novel.home.tab.TabInfo;

/**
 * A web page of the novel server: <base url>/<page>, the page being the tab's subtype.
 */
public class NovelCommonWebTab extends NovelTab {
    public final String url;

    public NovelCommonWebTab(Context context, TabInfo tabInfo) {
        this(context, tabInfo == null ? "" : tabInfo.subType);
    }

    protected NovelCommonWebTab(Context context, String page) {
        super(context);
        url = TimeUtils.getBaseUrl() + "/" + page;
    }

    @Override
    public View createView(Context context) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated() {
        load();
    }

    @Override
    public void load() {
        ((WebView) view).loadUrl(url);
    }
}
