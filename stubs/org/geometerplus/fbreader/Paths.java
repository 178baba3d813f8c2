// Stand-in for the e-book engine's file locations: its cache folder is the app's.
package org.geometerplus.fbreader;

import core.context.AppContextHolder;

public class Paths {
    public static String cacheDirectory() {
        return AppContextHolder.getAppContext().getCacheDir().getPath();
    }
}
