package app.main.util

import android.content.Context
import app.base.core.MyFactory
import com.google.gson.Gson

/**
 * Keeps the user's level in preferences, so it stays across restarts.
 */
object LevelStore {
    private const val KEY = "level"

    private fun prefs() = MyFactory.getInstance().application!!.getSharedPreferences("level", Context.MODE_PRIVATE)

    fun save(level: Level) {
        prefs().edit().putString(KEY, Gson().toJson(level)).apply()
    }

    fun get(): Level? = prefs().getString(KEY, null)?.let { Gson().fromJson(it, Level::class.java) }
}
