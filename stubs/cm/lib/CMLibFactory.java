// Stand-in for the maker's SDK (cm.lib), which no registry serves: the factory of its tools (a new timer each time).
package cm.lib;

import cm.lib.core.im.CMFactory;
import cm.lib.core.im.CMTimer;
import cm.lib.core.in.ICMTimer;

public class CMLibFactory extends CMFactory {
    private static final CMLibFactory sInstance = new CMLibFactory();

    private CMLibFactory() {
        register(ICMTimer.class, CMTimer::new, false);
    }

    public static CMLibFactory getInstance() {
        return sInstance;
    }
}
