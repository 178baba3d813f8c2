// Stand-in for the maker's SDK (cm.lib), which no registry serves: hands out the one instance of the
// implementation registered for an interface (a new one each time for one registered as not shared).
package cm.lib.core.im;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cm.lib.core.in.ICMFactory;

public class CMFactory implements ICMFactory {
    private final Map<Class<?>, Callable<?>> implementations = new HashMap<>();
    private final Map<Class<?>, Boolean> shared = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    protected <T> void register(Class<T> clazz, Callable<? extends T> implementation, boolean single) {
        implementations.put(clazz, implementation);
        shared.put(clazz, single);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T createInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance != null) return (T) instance;
        try {
            Callable<?> implementation = implementations.get(clazz);
            instance = implementation != null ? implementation.call() : clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no implementation of " + clazz, e);
        }
        if (!Boolean.FALSE.equals(shared.get(clazz))) instances.put(clazz, instance);
        return (T) instance;
    }
}
