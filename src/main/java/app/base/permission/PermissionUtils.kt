/*
 * Checks the phone-state permission and runs the block at once when it is held. Otherwise it only
 * starts the system request, and this call does not run the block.
 */
package app.base.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runs the block once the device-information permission is granted, asking for it otherwise.
 */
object PermissionUtils {
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun requestPermission(activity: Activity, block: Runnable) {
        val missing = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
        if (missing.isEmpty()) block.run() else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
    }
}
