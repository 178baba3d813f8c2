// Stand-in for the maker's scene module (cm.scene2), which no registry serves: the scene manager.
package cm.scene2.core.scene;

public interface ISceneMgr {
    void setBaiduNewsChannel(int[] channels);

    void init(ISceneCallback callback);
}
