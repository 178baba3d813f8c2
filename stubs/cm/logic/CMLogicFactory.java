// Stand-in for the maker's SDK (cm.logic), which no registry serves: the factory of its managers.
package cm.logic;

import cm.lib.core.im.CMFactory;
import cm.logic.core.config.ConfigMgr;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.splash.ISplashMgr;
import cm.logic.core.splash.SplashMgr;
import cm.logic.tool.CMApplication;
import cm.logic.utils.CMInitConfig;

public class CMLogicFactory extends CMFactory {
    private static final CMLogicFactory sInstance = new CMLogicFactory();
    private static CMApplication sApplication;
    private static CMInitConfig sInitConfig;

    private CMLogicFactory() {
        register(ISplashMgr.class, SplashMgr::new, true);
        register(IConfigMgr.class, ConfigMgr::new, true);
    }

    public static CMLogicFactory getInstance() {
        return sInstance;
    }

    public static void setApplication(CMApplication application) {
        sApplication = application;
    }

    public static void setInitConfig(CMInitConfig initConfig) {
        sInitConfig = initConfig;
    }

    public static CMInitConfig getInitConfig() {
        return sInitConfig;
    }

    public static CMApplication getApplication() {
        return sApplication;
    }
}
