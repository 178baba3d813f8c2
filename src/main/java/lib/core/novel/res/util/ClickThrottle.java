/*
 * Resolves drawables and colours against the application context from AppContextHolder rather than
 * an activity theme. It also returns an intent's data as a string, which is null when the intent
 * carries no data.
 */
package lib.core.novel.res.util;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import core.context.AppContextHolder;

/** The app's resources, and an intent's data. */
public class ClickThrottle {
    public static Resources getAppResources() {
        return AppContextHolder.getAppContext().getResources();
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(AppContextHolder.getAppContext(), res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(AppContextHolder.getAppContext(), res);
    }

    public static String getIntentData(Intent intent) {
        return intent.getDataString();
    }
}
