// Stand-in for the maker's download module (module.common), which no registry serves: its factory.
package module.common.core.download;

import android.app.Application;

import cm.lib.core.im.CMFactory;

public class CMDownloadFactory extends CMFactory {
    private static final CMDownloadFactory sInstance = new CMDownloadFactory();
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static CMDownloadFactory getInstance() {
        return sInstance;
    }
}
