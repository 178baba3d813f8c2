package app.novel.core.reader;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import core.account.AccountManager;
import core.context.AppContextHolder;

/**
 * JSON values kept in named SharedPreferences files.
 */
public class PrefsUtil {
    private static SharedPreferences prefs(String file) {
        return AppContextHolder.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** SharedPreferences load themselves on first use, so there is nothing to wait for. */
    public static void ensureLoaded() {
    }

    // Novel home: the novel prefs remember the last signed-in reader's uid.
    public static void syncPrefs() {
        String uid = new AccountManager().getUid();
        if (uid != null) {
            prefs("novel").edit().putString("uid", uid).apply();
        }
    }

    public static String getUid() {
        return prefs("novel").getString("uid", null);
    }

    public static JSONObject getJson(String file, String key) {
        try {
            String value = prefs(file).getString(key, null);
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void putJson(String file, String key, JSONObject value, boolean commit) {
        SharedPreferences.Editor editor = prefs(file).edit().putString(key, value.toString());
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
