package novel.common.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The novel module's event bus: a posted event goes, on the poster's thread, to every listener
 * registered for its class; listeners are registered and removed under a key (an owner or a name).
 * It also reports views shown.
 */
public final class ByteCodec {
    public interface Listener<T> {
        void onEvent(T event);
    }

    /** Each entry: key, event class, listener. */
    private static final List<Object[]> entries = new ArrayList<>();

    public static synchronized void register(Object key, Class<?> eventClass, Listener<?> listener) {
        entries.add(new Object[]{key, eventClass, listener});
    }

    public static synchronized void unregister(Object key) {
        entries.removeIf(entry -> entry[0].equals(key));
    }

    @SuppressWarnings("unchecked")
    public static void post(Object event) {
        List<Object[]> copy;
        synchronized (ByteCodec.class) {
            copy = new ArrayList<>(entries);
        }
        for (Object[] entry : copy) {
            if (((Class<?>) entry[1]).isInstance(event)) {
                ((Listener<Object>) entry[2]).onEvent(event);
            }
        }
    }

    /** Records that the view is shown. */
    public static void reportViewShown(View view) {
        lib.core.novel.ui.stat.event.common.helper.ByteCodec.recordEvent("all", "show", "view", view.getClass().getSimpleName(), null, null, null);
    }

    public static void reportShow(String from, String type, String page, String value, Object ext1, Object ext2, Object ext3) {
        lib.core.novel.ui.stat.event.common.helper.ByteCodec.recordEvent(from, type, page, value, ext1, ext2, ext3);
    }
}
