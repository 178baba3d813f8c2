package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.core.novel.ui.view.widget.tab.item.TabItem;

/**
 * A bottom tab: its icon over its title, both switching with the selected state.
 */
public class NovelShelfTabItemView extends TextView {
    private static final int[][] STATES = {{android.R.attr.state_selected}, {}};

    public NovelShelfTabItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Reads the item's colours and icons afresh from the resources. */
    public void bind(TabItem item) {
        Context context = getContext();
        setText(item.title);
        StateListDrawable icon = new StateListDrawable();
        icon.addState(STATES[0], ContextCompat.getDrawable(context, item.selectedIconRes));
        icon.addState(STATES[1], ContextCompat.getDrawable(context, item.iconRes));
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        setTextColor(new ColorStateList(STATES, new int[]{
                ContextCompat.getColor(context, item.selectedTextColorRes),
                ContextCompat.getColor(context, item.textColorRes)}));
    }

    public void refreshBadge() {
        invalidate();
    }
}
