// Stand-in for the maker's SDK (cm.logic), which no registry serves: the application base. Its start loads
// the stored config, if any, asks the backend for a new one and asks for the splash ad; a fetched config is
// loaded as it comes.
package cm.logic.tool;

import android.app.Application;

import java.util.UUID;

import cm.lib.utils.UtilsMMkv;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.utils.CMInitConfig;

public abstract class CMApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CMLogicFactory.setApplication(this);
        UtilsMMkv.init(this);
        if (UtilsMMkv.getString("device_id") == null) UtilsMMkv.putString("device_id", UUID.randomUUID().toString());
        CMLogicFactory.setInitConfig(getInitConfig());
        IConfigMgr configMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        if (configMgr.getConfig() != null) loadConfig(false);
        configMgr.requestConfigAsync(false);
        requestAd();
    }

    public abstract CMInitConfig getInitConfig();

    public abstract void loadConfig(boolean isNet);

    public abstract void requestAd();
}
