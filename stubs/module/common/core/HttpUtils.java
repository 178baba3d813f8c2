// Stand-in for the maker's network module (module.common), which no registry serves: the app's backend host
// and the app-level hooks it is given. The system property app.backend points every host at another server.
package module.common.core;

import android.app.Activity;

import org.json.JSONObject;

public class HttpUtils {
    public static boolean DEVICE_INFO_NEED = true;
    private static String sDefaultHost;
    private static PermissionRequester sPermissionRequester;
    private static AppInfoProvider sAppInfoProvider;
    private static JSONObject sConfig;

    public static void setDefaultHost(String host) {
        sDefaultHost = host;
    }

    /** Where requests to the host go: the app.backend setting, else the host itself. */
    public static String resolve(String host) {
        String setting = System.getProperty("app.backend");
        return setting != null ? setting : "https://" + host;
    }

    public static String getHost() {
        return resolve(sDefaultHost);
    }

    public static void setPermissionRequester(PermissionRequester requester) {
        sPermissionRequester = requester;
    }

    public static PermissionRequester getPermissionRequester() {
        return sPermissionRequester;
    }

    public static void setAppInfoProvider(AppInfoProvider provider) {
        sAppInfoProvider = provider;
    }

    public static AppInfoProvider getAppInfoProvider() {
        return sAppInfoProvider;
    }

    public static void loadConfig(JSONObject config) {
        sConfig = config;
    }

    public interface PermissionRequester {
        void request(Activity activity, Runnable onGranted);
    }

    public interface AppInfoProvider {
        void showAppInfo();

        String getVersionName();

        String getChannelName();

        String getPrivacyUrl();

        String getUiVersion();

        String getUserAgreementUrl();
    }
}
