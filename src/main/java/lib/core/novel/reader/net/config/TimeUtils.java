package lib.core.novel.reader.net.config;

import android.app.Activity;

import app.main.gold.api.ApiUrl;

public class TimeUtils {
    /** The novel server: the backend's /novel. */
    public static String getBaseUrl() {
        return ApiUrl.INSTANCE.build("/novel");
    }

    /** A screen already finishing is not started again. */
    public static boolean shouldSkipLaunch(Activity activity) {
        return activity.isFinishing();
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
