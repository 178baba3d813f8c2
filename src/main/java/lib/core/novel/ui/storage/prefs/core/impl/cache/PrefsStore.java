/*
 * Opens the app-private SharedPreferences file of the given name on the application context. Each
 * get call makes a new wrapper, but Android hands back the same preferences object for a given
 * name.
 */
package lib.core.novel.ui.storage.prefs.core.impl.cache;

import android.content.Context;
import android.content.SharedPreferences;

import core.context.AppContextHolder;

/** A named preferences file. */
public class PrefsStore {
    public final SharedPreferences prefs;

    private PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsStore get(String name) {
        return new PrefsStore(AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
