// Stand-in for the maker's scene module (cm.scene2), which no registry serves: keeps the channels and the
// app's callback; showAlert is what the scene engine does when a scene comes.
package cm.scene2.core.scene;

import cm.scene2.core.alert.AlertInfoBean;

public class SceneMgr implements ISceneMgr {
    public int[] newsChannels = new int[0];
    public ISceneCallback callback;

    @Override
    public void setBaiduNewsChannel(int[] channels) {
        newsChannels = channels;
    }

    @Override
    public void init(ISceneCallback callback) {
        this.callback = callback;
    }

    public void showAlert(String source, String scene) {
        if (callback.beforeShowAlert(source, scene, 0, null)) callback.onAlertShow(new AlertInfoBean(scene));
    }
}
