package novel.file;

import android.os.Environment;

import core.context.AppContextHolder;

/**
 * Legacy paths lie in shared storage; current ones in the app's own external files folder.
 */
public class StoragePaths {
    public static String getLegacyPath(String path) {
        return Environment.getExternalStorageDirectory().getPath() + path;
    }

    public static String getStoragePath(String name) {
        return AppContextHolder.getAppContext().getExternalFilesDir(null).getPath() + "/" + name;
    }

    public static String getOfflineBookDir() {
        return getStoragePath("novel_offline");
    }

    public static String getLegacyOfflineBookDir() {
        return getLegacyPath("/examplecorp/searchbox/novel_offline");
    }
}
