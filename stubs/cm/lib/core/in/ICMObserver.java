// Stand-in for the maker's SDK (cm.lib), which no registry serves: a manager that listeners observe.
package cm.lib.core.in;

import androidx.lifecycle.LifecycleOwner;

public interface ICMObserver<T> {
    /** The listener is dropped when the owner is destroyed. */
    void addListener(LifecycleOwner owner, T listener);

    void removeListener(T listener);

    interface ICMNotifyListener<T> {
        void notify(T value);
    }
}
