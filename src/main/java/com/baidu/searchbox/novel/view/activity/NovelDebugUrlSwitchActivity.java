package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import module.common.core.HttpUtils;

/**
 * Debug builds: edits the backend address (the novel server's too); it applies when the screen
 * closes.
 */
public class NovelDebugUrlSwitchActivity extends Activity {
    private EditText host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new EditText(this);
        host.setText(HttpUtils.getHost());
        setContentView(host);
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.setProperty("app.backend", host.getText().toString());
    }
}
