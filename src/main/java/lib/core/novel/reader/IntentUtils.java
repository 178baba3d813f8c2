package lib.core.novel.reader;

import android.content.Intent;

/** Keeps the data the last novel intent brought. */
public class IntentUtils {
    public static String pendingData;

    public static void handle(Intent intent, String data) {
        pendingData = data;
    }
}
