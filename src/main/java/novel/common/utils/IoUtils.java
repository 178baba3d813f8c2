package novel.common.utils;

import java.io.Closeable;

public final class IoUtils {
    /** Closes the given object, if any, and ignores a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
