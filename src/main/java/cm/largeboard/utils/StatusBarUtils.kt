package cm.largeboard.utils

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtils {
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Light mode draws the status bar's icons dark, for a light background. */
    fun setLightMode(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }
}
