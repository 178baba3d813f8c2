// Stand-in for the maker's post-card module (module.postcard), which no registry serves: keeps the app's
// protect-time provider, which the module asks how long a scene stays quiet.
package module.postcard.core;

import android.app.Application;

import java.util.List;

public class CMPostCardFactory {
    private static Application sApplication;
    public static ProtectTimeProvider sProtectTimeProvider;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static void setProtectTimeProvider(ProtectTimeProvider provider) {
        sProtectTimeProvider = provider;
    }

    public interface ProtectTimeProvider {
        Long getProtectTime(String type);

        List<String> getSceneList();
    }
}
