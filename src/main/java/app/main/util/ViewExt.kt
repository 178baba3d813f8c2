/*
 * Keeps the reader's text scale in preferences and exposes it as LiveData. It also adds view
 * helpers: text size from a dimension times that scale, click binding, and show or hide.
 */
package app.main.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.lifecycle.MutableLiveData
import core.context.AppContextHolder

/** The factor the reader chose in SetFontSizeDialog, kept in the preferences; applyTextSize scales by it. */
object FontSize {
    private val prefs get() = AppContextHolder.getAppContext().getSharedPreferences("font_size", Context.MODE_PRIVATE)
    /**
     * Read once, when FontSize is first used; later changes come only through set.
     */
    val scale = MutableLiveData(prefs.getFloat("scale", 1f))

    /**
     * Saves first, then sets the LiveData. That must happen on the main thread, and it re-runs
     * observers such as BaseBindingFragment's applyTextSizes.
     */
    fun set(value: Float) {
        prefs.edit().putFloat("scale", value).apply()
        scale.value = value
    }
}

/**
 * For example, a 16px dimension at scale 1.25 gives 20px. The !! holds because scale starts with a
 * value.
 */
fun TextView.applyTextSize(@DimenRes id: Int) =
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id) * FontSize.scale.value!!)

fun View.bindClick(block: (View) -> Unit) = setOnClickListener(block)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
