/*
 * Deletes a file or a whole folder tree depth first, because a folder can only be deleted once it
 * is empty.
 */
package app.core.lib.base.download;

import java.io.File;

public final class FileOperations {
    public static final FileOperations INSTANCE = new FileOperations();

    /** Deletes the folder and everything in it. */
    public boolean deleteFolder(String path) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getPath());
            }
        }
        // The result reports only whether this top path was deleted.
        return new File(path).delete();
    }
}
