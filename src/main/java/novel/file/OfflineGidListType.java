/*
 * Keeps the generic type ArrayList<Long> as a Type value, built from a Gson TypeToken.
 */
package novel.file;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OfflineGidListType {
    public final Type type = new TypeToken<ArrayList<Long>>() {
    }.getType();
}
