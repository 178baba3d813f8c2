/*
 * Lays out a title bar in code inside a RelativeLayout: a left row of two square text buttons, a
 * centred title, a right row of two square image views and a divider along the bottom. Every part
 * is a public final field. The setters pass visibility, images, descriptions and click listeners
 * straight to the matching part.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * Title bar: back and second buttons on the left, a centred title, two image zones on the right and
 * a divider along the bottom.
 */
public class BdActionBar extends RelativeLayout {
    public final LinearLayout leftZones;
    public final TextView leftZone;
    public final TextView leftSecond;
    public final TextView title;
    public final ImageView rightZone2;
    public final ImageView rightImgZone1;
    public final View divider;

    public BdActionBar(Context context) {
        super(context);
        setId(R.id.common_title_bar);
        // This is both the side of each square zone and the height of the bar's rows: 48 dp in
        // pixels, so 96 px at density 2.0. The cast truncates, so 48 × 1.5 gives 72.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // The left row is wrap-content wide, so its width is the sum of its visible buttons, and
        // setLeftZonesVisibility hides or shows both buttons at once.
        leftZones = add(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, size, ALIGN_PARENT_LEFT);
        leftZone = new TextView(context);
        leftZone.setGravity(Gravity.CENTER);
        leftZones.addView(leftZone, size, size);
        leftSecond = new TextView(context);
        leftSecond.setGravity(Gravity.CENTER);
        leftZones.addView(leftSecond, size, size);
        title = add(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, size, CENTER_IN_PARENT);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        // rightZone2 is added first and rightImgZone1 after it, so rightImgZone1 sits at the right
        // edge.
        LinearLayout right = add(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, size, ALIGN_PARENT_RIGHT);
        rightZone2 = new ImageView(context);
        right.addView(rightZone2, size, size);
        rightImgZone1 = new ImageView(context);
        rightImgZone1.setScaleType(ImageView.ScaleType.CENTER);
        right.addView(rightImgZone1, new LinearLayout.LayoutParams(size, size));
        // One raw pixel high, not scaled by density, across the full width; the colour is black
        // with a small alpha.
        divider = add(new View(context), ViewGroup.LayoutParams.MATCH_PARENT, 1, ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(0x1f000000);
    }

    /**
     * Gives the child RelativeLayout params with one alignment rule and adds it to the bar. It
     * returns the same view with its own type, so fields can be assigned inline.
     */
    private <T extends View> T add(T view, int width, int height, int rule) {
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setRightImgZone1ImageSrc(Drawable drawable) {
        rightImgZone1.setImageDrawable(drawable);
    }

    public void setRightImgZone1Visibility(int visibility) {
        rightImgZone1.setVisibility(visibility);
    }

    public void setRightImgZone1OnClickListener(OnClickListener listener) {
        rightImgZone1.setOnClickListener(listener);
    }

    public void setRightImgZone1ContentDes(String description) {
        rightImgZone1.setContentDescription(description);
    }

    public View getRightImgZone1() {
        return rightImgZone1;
    }

    public void setRightZone2ImageVisibility(int visibility) {
        rightZone2.setVisibility(visibility);
    }

    /**
     * Sets a plain click listener on the whole bar; telling single taps from double taps is left
     * to the listener passed, such as DoubleClickHandler.
     */
    public void setOnDoubleClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public TextView getLeftSecondView() {
        return leftSecond;
    }

    public void setLeftZonesVisibility(int visibility) {
        leftZones.setVisibility(visibility);
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setLeftSecondViewClickListener(OnClickListener listener) {
        leftSecond.setOnClickListener(listener);
    }
}
