package app.core.lib.util;

import novel.file.StoragePaths;

/**
 * A book's own folder, in legacy shared storage and in the current storage.
 */
public class FilePathUtils {
    public static String getLegacyBookFolder(long gid) {
        return StoragePaths.getLegacyPath("/examplecorp/searchbox/novel/" + gid);
    }

    public static String getBookFolder(long gid) {
        return StoragePaths.getStoragePath("novel/" + gid);
    }
}
