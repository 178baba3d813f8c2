/*
 * Shows a list of text sizes; picking one stores its scale in FontSize, which re-sizes open
 * screens.
 */
package cm.largeboard.main.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.main.util.FontSize
import cm.largeboard.R

/** Lets the reader pick the text size; every open screen re-sizes its texts to it. */
class SetFontSizeDialog(private val activity: AppCompatActivity) {
    fun show(cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.font_size_title)
            .setItems(R.array.font_size_names) { _, which -> FontSize.set(SCALES[which]) }
            .setCancelable(cancelable)
            .create()
            .apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
            .show()
    }

    private companion object {
        /**
         * Indexed by the picked list position, so font_size_names must keep this order: the third
         * name sets 1.15.
         */
        val SCALES = floatArrayOf(0.85f, 1f, 1.15f, 1.3f)
    }
}
