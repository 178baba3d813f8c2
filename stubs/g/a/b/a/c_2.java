// Stand-in for a relocated closing helper: V closes quietly, accepting null.
package g.a.b.a;

import java.io.Closeable;

public class c_2 {
    public static void V(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
