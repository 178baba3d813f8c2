// Stand-in for the maker's SDK (cm.lib), which no registry serves: keep-alive; shows the foreground
// notification after the delay.
package cm.lib.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UtilsAlive {
    public static final int NOTIFICATION_ID = 1;

    public static void startForegroundService(Context context, Long delayMs, Notification notification, Boolean ongoing) {
        if (ongoing) notification.flags |= Notification.FLAG_ONGOING_EVENT;
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.getSystemService(NotificationManager.class)
                .notify(NOTIFICATION_ID, notification), delayMs);
    }
}
