package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * Floating guide opened after the week's read time is uploaded (guide_type "coupon_reminder"): it
 * tells that the coupons reset; a tap closes it.
 */
public class NovelFloatGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.coupon_reset_reminder);
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
