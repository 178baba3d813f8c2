/*
 * Small news-screen helpers: channel id to display name, colour lookup through the app context, a
 * usage log line carrying the package name, and a runtime request for coarse location.
 */
package app.main.util

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cm.lib.utils.UtilsLog
import core.context.AppContextHolder
import org.json.JSONObject

enum class ChannelType { NEWS }

object ChannelNames {
    private val names = mapOf(
        1022 to "推荐", 1001 to "娱乐", 1043 to "健康", 1035 to "生活",
        1008 to "体育", 1012 to "军事", 1062 to "搞笑", 1080 to "财经"
    )

    /**
     * An id not in the table, e.g. 9999, gives an empty string.
     */
    fun getName(channel: Int) = names[channel] ?: ""
}

object ResourceUtil {
    fun getColor(@ColorRes id: Int) = ContextCompat.getColor(AppContextHolder.getAppContext(), id)
}

/** Logs that the reader turned to a feature of the app (weather, search). */
object AppTracker {
    fun track(context: Context) = UtilsLog.log("tracker", "track", JSONObject().put("package", context.packageName))
}

object PermissionUtil {
    private val PERMISSIONS = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Asks for the permissions, then calls back with those granted. */
    fun request(activity: AppCompatActivity, callback: (List<String>) -> Unit) {
        // Declared before register so the result callback can unregister its own launcher.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly isn't tied to the activity lifecycle, so it also
        // works after onCreate. The nanoTime suffix keeps each call's key distinct.
        launcher = activity.activityResultRegistry.register(
            "permissions" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Passes only the granted permissions, so a refusal gives an empty list.
            callback(result.filterValues { it }.keys.toList())
        }
        launcher.launch(PERMISSIONS)
    }
}
