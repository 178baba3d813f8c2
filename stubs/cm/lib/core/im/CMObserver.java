// Stand-in for the maker's SDK (cm.lib), which no registry serves: keeps listeners and notifies them.
package cm.lib.core.im;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import cm.lib.core.in.ICMObserver;

public class CMObserver<T> implements ICMObserver<T> {
    private final List<T> listeners = new ArrayList<>();

    @Override
    public void addListener(LifecycleOwner owner, T listener) {
        if (listener == null || listeners.contains(listener)) return;
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        listeners.add(listener);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) removeListener(listener);
            });
        }
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /** Walks a copy, so a listener may remove itself while it is notified. */
    protected void notifyListener(ICMNotifyListener<T> notifier) {
        for (T listener : new ArrayList<>(listeners)) notifier.notify(listener);
    }
}
