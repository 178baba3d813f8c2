/*
 * Shows toasts and reads strings through the application context, so no activity is needed.
 */
package cm.largeboard.utils

import android.widget.Toast
import androidx.annotation.StringRes
import core.context.AppContextHolder

object ToastUtils {
    fun getString(@StringRes res: Int): String = AppContextHolder.getAppContext().getString(res)

    fun show(text: String) {
        Toast.makeText(AppContextHolder.getAppContext(), text, Toast.LENGTH_SHORT).show()
    }
}
