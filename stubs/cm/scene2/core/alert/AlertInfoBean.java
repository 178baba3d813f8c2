// Stand-in for the maker's scene module (cm.scene2), which no registry serves: an alert about to show.
package cm.scene2.core.alert;

public class AlertInfoBean {
    public final String scene;

    public AlertInfoBean(String scene) {
        this.scene = scene;
    }
}
