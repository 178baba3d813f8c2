// Stand-in for the maker's scene module (cm.scene2), which no registry serves: the factory of its managers.
package cm.scene2.core;

import android.app.Application;

import cm.lib.core.im.CMFactory;
import cm.scene2.core.scene.ISceneMgr;
import cm.scene2.core.scene.SceneMgr;

public class CMSceneFactory extends CMFactory {
    private static final CMSceneFactory sInstance = new CMSceneFactory();
    private static Application sApplication;

    private CMSceneFactory() {
        register(ISceneMgr.class, SceneMgr::new, true);
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static CMSceneFactory getInstance() {
        return sInstance;
    }
}
