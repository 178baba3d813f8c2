/*
 * Looks up the system's status_bar_height dimension in pixels, and returns 0 when that resource is
 * absent.
 */
package lib.core.novel.ui.view.bar;

import android.content.res.Resources;

public class StatusBarUtil {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
