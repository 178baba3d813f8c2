/*
 * Builds the low-importance notification that a foreground service can post. It is titled with the
 * app name and uses a stock system icon.
 */
package app.base.alive.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.base.core.MyFactory
import cm.largeboard.R

/**
 * The notification that keeps the app in the foreground.
 */
object ForegroundNotification {
    private const val CHANNEL = "foreground"

    @JvmStatic
    fun create(): Notification {
        // MyFactory.setApplication must have run before this, or the !! throws.
        val context = MyFactory.getInstance().application!!
        val name = context.getString(R.string.app_name)
        // Channels exist only from Android 8.0 on. Creating a channel again with the same id
        // leaves the existing one in place, so each call can safely do it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(name)
            .build()
    }
}
