/*
 * Wraps one BdActionBar and changes its parts directly through the bar's public fields: title
 * colour, divider and left-zone visibility, and the bar background.
 */
package lib.core.novel.infra.actionbar;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.BdActionBar;

import lib.core.novel.res.util.ClickThrottle;

/**
 * Styles an activity's action bar.
 */
public class ActionBarHelper {
    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * Public and not final, so callers may swap the bar; DoubleClickHandler reads it only when a
     * click comes in.
     */
    public BdActionBar actionBar;

    public ActionBarHelper(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * colorRes is a resource id that ClickThrottle.getColor resolves against the app context;
     * setBackgroundColor takes a raw ARGB value instead.
     */
    public void setTitleColor(int colorRes) {
        actionBar.title.setTextColor(ClickThrottle.getColor(colorRes));
    }

    public void setDividerVisibility(int visibility) {
        actionBar.divider.setVisibility(visibility);
    }

    public void setLeftSecondVisibility(int visibility) {
        actionBar.leftSecond.setVisibility(visibility);
    }

    public void setLeftZoneVisibility(int visibility) {
        actionBar.leftZone.setVisibility(visibility);
    }

    public View getLeftZoneView() {
        return actionBar.leftZone;
    }

    public void setBackgroundColor(int color) {
        actionBar.setBackgroundColor(color);
    }

    /** Takes the badge off whatever holds it; a null badge or one without a parent is left alone. */
    public void removeBadge(View badge) {
        if (badge != null && badge.getParent() instanceof ViewGroup) {
            ((ViewGroup) badge.getParent()).removeView(badge);
        }
    }
}
