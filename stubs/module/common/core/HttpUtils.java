// Stand-in for the maker's module.common HttpUtils, which no registry serves: keeps the app-information provider.
package module.common.core;

public class HttpUtils {
    private static AppInfoProvider appInfoProvider;

    public static void setAppInfoProvider(AppInfoProvider provider) {
        appInfoProvider = provider;
    }

    public static AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public interface AppInfoProvider {
        void showAppInfo();
    }
}
