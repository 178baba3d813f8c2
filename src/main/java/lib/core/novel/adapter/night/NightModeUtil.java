/*
 * Masks the app context's uiMode with the night bits and checks them against the night-yes value.
 */
package lib.core.novel.adapter.night;

import android.content.res.Configuration;

import core.context.AppContextHolder;

public class NightModeUtil {
    public static boolean isNightMode() {
        int mode = AppContextHolder.getAppContext().getResources().getConfiguration().uiMode;
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
