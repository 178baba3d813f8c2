/*
 * Reports night mode by asking NightModeUtil each time, with nothing cached here.
 */
package novel.theme;

import lib.core.novel.adapter.night.NightModeUtil;

public class ThemeHelper {
    public static boolean isNightMode() {
        return NightModeUtil.isNightMode();
    }
}
