/*
 * Routes a call named by a string to the method of the same name on the ReaderPluginApi singleton,
 * using reflection. Each resolved Method is remembered in methodCache, so later calls with the
 * same string skip the scan. A blank name, a name with no match, or any failure during lookup or
 * invocation all yield null.
 */
package app.reader;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reader.ReaderPluginApi;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginDispatcher implements PluginApi {

    /**
     * Set by the constructor, so the most recently constructed dispatcher wins;
     * ReaderManager.dispatchPlugin reads it and gives up when it is still null.
     */
    public static PluginDispatcher instance;
    /**
     * Keys are the exact strings callers passed, so "Open" and "open" get separate entries even
     * though both resolve to the same Method.
     */
    public final Map<String, Method> methodCache;

    public PluginDispatcher() {
        instance = this;
        methodCache = new LinkedHashMap<>();
    }

    @Override
    public Object invokeMethod(String method, Object... arguments) {
        String message = "dispatchMethod():method=" + method;
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        try {
            Method target = methodCache.get(method);
            if (target == null) {
                // look the method up by name on the plugin API and cache it
                for (Method candidate : ReaderPluginApi.class.getMethods()) {
                    // The match ignores case and takes the first hit in getMethods() order, so
                    // overloads sharing a name are not told apart by their parameters. A miss is
                    // not cached, and the next call with that name scans the methods again.
                    if (candidate.getName().equalsIgnoreCase(method)) {
                        methodCache.put(method, candidate);
                        target = candidate;
                        break;
                    }
                }
            }
            if (target != null) {
                return target.invoke(ReaderPluginApi.getInstance(), arguments);
            }
        } catch (Exception e) {
            // Argument mismatches and exceptions thrown by the plugin method itself are caught
            // here. They are logged with the requested name and end as a null result.
            Log.e("PluginDispatcher", message, e);
        }
        return null;
    }
}
