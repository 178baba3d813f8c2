// Stand-in for the maker's SDK (cm.lib), which no registry serves: key-value storage, on SharedPreferences.
package cm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilsMMkv {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
