package app.base.core.config

import org.json.JSONObject

/**
 * The app's view of the cloud config.
 */
interface ICloudConfig {
    fun init()

    fun loadConfig(config: JSONObject)

    fun isDeviceInfoDisabled(): Boolean

    fun getSceneConfig(scene: String): SceneConfig?

    val sceneList: List<String>
}
