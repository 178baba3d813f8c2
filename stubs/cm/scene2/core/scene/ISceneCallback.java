// Stand-in for the maker's scene module (cm.scene2), which no registry serves: the app's hooks into scenes.
package cm.scene2.core.scene;

import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;

public abstract class ISceneCallback {
    public abstract void onAlertShow(AlertInfoBean alertInfoBean);

    public abstract void refreshConfig();

    public abstract IAlertConfig getAlertUiConfig(String scene);

    public abstract void onAlertClick(AlertInfoBean alertInfoBean);

    /** Whether the alert may show. */
    public boolean beforeShowAlert(String source, String scene, int layoutId, ISceneItem item) {
        return true;
    }

    public abstract void preLoadAd();
}
