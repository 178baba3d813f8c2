// Stand-in for the maker's scene module (cm.scene2), which no registry serves: an alert's look.
package cm.scene2.core.scene;

public interface IAlertConfig {
}
