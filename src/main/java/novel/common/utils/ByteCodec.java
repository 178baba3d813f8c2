package novel.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cm.lib.utils.UtilsLog;
import lib.core.novel.monitor.page.PageStat;
import lib.core.novel.thread.ThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The novel module's event bus (listeners kept by owner, events delivered on the main thread), its
 * event recorder and its background task runner.
 */
public final class ByteCodec {
    public interface Listener<T> {
        void onEvent(T event);
    }

    private static final class Entry {
        final Object owner;
        final Class<?> type;
        final Listener<Object> listener;

        Entry(Object owner, Class<?> type, Listener<Object> listener) {
            this.owner = owner;
            this.type = type;
            this.listener = listener;
        }
    }

    private static final List<Entry> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> void register(Object owner, Class<T> type, Listener<? super T> listener) {
        entries.add(new Entry(owner, type, (Listener<Object>) listener));
    }

    /** Drops every listener the owner registered. */
    public static synchronized void unregister(Object owner) {
        entries.removeIf(entry -> entry.owner.equals(owner));
    }

    public static void post(Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(event));
            return;
        }
        List<Entry> copy;
        synchronized (ByteCodec.class) {
            copy = new ArrayList<>(entries);
        }
        for (Entry entry : copy) {
            if (entry.type.isInstance(event)) {
                entry.listener.onEvent(event);
            }
        }
    }

    /** Records that the view is shown. */
    public static void bindView(View view) {
        recordEvent("all", "show", "view", view.getClass().getSimpleName(), null, null, null);
    }

    public static void reportShow(String from, String type, String page, String value, Object ext1, Object ext2, Object ext3) {
        recordEvent(from, type, page, value, ext1, ext2, ext3);
    }

    public static void recordEvent(String from, String type, String page, String value, Object ext1, Object ext2, Object ext3) {
        JSONObject data = new JSONObject();
        try {
            data.put("from", from).put("page", page).put("value", value)
                    .putOpt("ext1", ext1).putOpt("ext2", ext2).putOpt("ext3", ext3);
        } catch (JSONException ignored) {
        }
        UtilsLog.log("novel_stat", type, data);
    }

    public static void send(PageStat stat) {
        recordEvent("novel", "page", "home", String.valueOf(stat.time), null, null, null);
    }

    /** Runs the task on a worker thread (name and priority only label it). */
    public static void runTask(Runnable task, String name, int priority) {
        ThreadHelper.init();
        ThreadHelper.executor.execute(task);
    }
}
