// Stand-in for the maker's SDK (cm.logic), which no registry serves: fetches the config from the app backend
// named by the init config (<host>/api/v1/config), keeps it, and tells the application.
package cm.logic.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import module.common.core.HttpUtils;

public class ConfigMgr implements IConfigMgr {
    private SharedPreferences prefs() {
        return CMLogicFactory.getApplication().getSharedPreferences("cm_config", Context.MODE_PRIVATE);
    }

    @Override
    public void requestConfigAsync(boolean force) {
        new Thread(() -> {
            try (InputStream in = new URL(HttpUtils.resolve(CMLogicFactory.getInitConfig().host) + "/api/v1/config").openStream()) {
                String config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONObject("data").toString();
                prefs().edit().putString("config", config).apply();
                new Handler(Looper.getMainLooper()).post(() -> CMLogicFactory.getApplication().loadConfig(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public JSONObject getConfig() {
        try {
            String config = prefs().getString("config", null);
            return config == null ? null : new JSONObject(config);
        } catch (Exception e) {
            return null;
        }
    }
}
