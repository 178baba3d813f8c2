// Stand-in for the maker's scene module (cm.scene2), which no registry serves: a scene's config item.
package cm.scene2.core.config;

public interface ISceneItem {
}
