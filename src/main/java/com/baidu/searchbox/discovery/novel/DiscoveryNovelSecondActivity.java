/*
 * Opens a novel web page in a WebView under an action bar. The URL and title come from intent
 * extras; only with key_need_params is the source appended. CommandRouter sends key_request_url
 * without that flag, so its URL loads unchanged.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBarBaseActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

/**
 * A novel page: key_request_url under the title key_novel_title; with key_need_params the URL
 * carries where the reader came from.
 */
public class DiscoveryNovelSecondActivity extends NovelActionBarBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("key_request_url");
        if (intent.getBooleanExtra("key_need_params", false)) {
            url = NovelHomeActivity.appendFromAction(url);
        }
        WebView webView = new WebView(this);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        BdActionBar bar = createActionBarHelper().actionBar;
        bar.setTitle(intent.getStringExtra("key_novel_title"));
        // The back icon and its listener make the left zone close this screen.
        bar.leftZone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_tool_bar_item_back_normal, 0, 0, 0);
        bar.setLeftZoneOnClickListener(v -> finish());
        webView.loadUrl(url);
    }

    @Override
    public String getPageName() {
        return "novel_second";
    }
}
