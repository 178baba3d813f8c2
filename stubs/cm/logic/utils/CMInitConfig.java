// Stand-in for the maker's SDK (cm.logic), which no registry serves: the app's start settings.
package cm.logic.utils;

public class CMInitConfig {
    public final boolean debug;
    public final String host;
    public final String secret;
    public final String brand;
    public final String campaign;
    public final String channel;
    public final boolean agreed;

    public CMInitConfig(boolean debug, String host, String secret, String brand, String campaign, String channel,
                        boolean agreed) {
        this.debug = debug;
        this.host = host;
        this.secret = secret;
        this.brand = brand;
        this.campaign = campaign;
        this.channel = channel;
        this.agreed = agreed;
    }
}
