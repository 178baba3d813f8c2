package app.novel.core.reader;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import core.account.AccountManager;
import core.context.AppContextHolder;

/**
 * The reader's settings as request parameters.
 */
public class BookConfig {
    /** The common parameters of a novel-server request: the signed-in uid, empty when signed out. */
    public static Map<String, String> getParams() {
        return Collections.singletonMap("uid", Objects.toString(new AccountManager().getUid(), ""));
    }

    // Novel home: whether the home screen is going away, the signed-in reader, the first launch.
    public static boolean finishing;

    public static void setFinishing(boolean value) {
        finishing = value;
    }

    public static String getUserId() {
        return new AccountManager().getUid();
    }

    /** True the first time it is asked only. */
    public static boolean isFirstLaunch() {
        SharedPreferences prefs = AppContextHolder.getAppContext().getSharedPreferences("novel", Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean("first_launch", true);
        prefs.edit().putBoolean("first_launch", false).apply();
        return first;
    }
}
