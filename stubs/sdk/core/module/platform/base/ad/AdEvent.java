// Stand-in for the ad SDK's loaded-ad event.
package sdk.core.module.platform.base.ad;

public class AdEvent {
    public final String codeId;

    public AdEvent(String codeId) {
        this.codeId = codeId;
    }
}
