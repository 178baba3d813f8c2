package app.base.core.config

/**
 * A scene's cloud settings: how long (ms) it stays quiet after it shows.
 */
class SceneConfig(private val protectTime: Long) {
    fun getProtectTime(): Long = protectTime
}
