/*
 * Stores owner, event type and subscriber triples in one static list, and post delivers on the
 * main thread to each subscriber whose type matches the event.
 */
package sdk.core.module.message;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdk.core.module.message.subscribe.EventSubscriber;
import sdk.core.module.novel.common.util.io.codec.ByteCodec;

/**
 * The module's message bus: subscribers get the events of their type on the main thread until their owner
 * unregisters.
 */
public final class MessageBus {
    private static final List<Object[]> entries = new ArrayList<>();

    public static void register(Object owner, Class<?> eventType, EventSubscriber subscriber) {
        entries.add(new Object[]{owner, eventType, subscriber});
    }

    public static void unregister(Object owner) {
        for (Iterator<Object[]> it = entries.iterator(); it.hasNext(); ) {
            // Owner is matched by identity, so an equal but distinct object removes nothing.
            if (it.next()[0] == owner) {
                it.remove();
            }
        }
    }

    public static void post(Object event) {
        // Off the main thread, delivery is queued on the main looper and happens after post
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ByteCodec.post(() -> post(event));
            return;
        }
        // The copy lets subscribers unregister while an event is being delivered.
        for (Object[] e : new ArrayList<>(entries)) {
            if (((Class<?>) e[1]).isInstance(event)) {
                ((EventSubscriber) e[2]).onEvent(event);
            }
        }
    }
}
