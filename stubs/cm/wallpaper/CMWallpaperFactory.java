// Stand-in for the maker's wallpaper module (cm.wallpaper), which no registry serves: its factory.
package cm.wallpaper;

import android.app.Application;

import cm.lib.core.im.CMFactory;

public class CMWallpaperFactory extends CMFactory {
    private static final CMWallpaperFactory sInstance = new CMWallpaperFactory();
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static CMWallpaperFactory getInstance() {
        return sInstance;
    }
}
