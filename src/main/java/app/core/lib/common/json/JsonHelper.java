/*
 * Converts objects to and from JSON with one shared Gson. fromJson takes a Type, so generic
 * targets such as lists keep their element type.
 */
package app.core.lib.common.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
