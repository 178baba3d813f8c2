/*
 * Pairs an incoming intent with optional data parsed from a JSON string.
 */
package app.intent.loader;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchPayload {

    //传入的intent
    public Intent intent;

    //由json字符串解析的数据，字符串为空时为null
    public JSONObject json;

    public LaunchPayload(String json, Intent intent) {
        // A null or empty string leaves json null; malformed JSON is printed and also leaves json
        // null, without failing construction.
        if (!TextUtils.isEmpty(json))
            try {
                this.json = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        this.intent = intent;
    }
}
