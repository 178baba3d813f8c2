// Stand-in for the maker's SDK (cm.lib), which no registry serves: event logging to logcat.
package cm.lib.utils;

import android.util.Log;

import org.json.JSONObject;

public class UtilsLog {
    public static void log(String tag, String key, JSONObject data) {
        Log.i(tag, key + " " + data);
    }
}
