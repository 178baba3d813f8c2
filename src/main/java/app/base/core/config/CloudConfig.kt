/*
 * Holds the cloud config read from JSON: a device-info switch and per-scene settings keyed by
 * scene name, kept in the order they were read.
 */
package app.base.core.config

import org.json.JSONObject

/**
 * Reads the cloud config: {"device_info_disabled": bool, "scenes": {name: {"protect_time": ms}}}.
 */
class CloudConfig : ICloudConfig {
    private var deviceInfoDisabled = false
    private val scenes = LinkedHashMap<String, SceneConfig>()

    override fun init() {
        deviceInfoDisabled = false
        scenes.clear()
    }

    override fun loadConfig(config: JSONObject) {
        // Gives false when the key is missing.
        deviceInfoDisabled = config.optBoolean("device_info_disabled")
        // loadConfig never clears scenes, so without a scenes object the earlier ones stay; only
        // init empties them.
        val sceneJson = config.optJSONObject("scenes") ?: return
        for (name in sceneJson.keys()) {
            // A repeated scene name replaces its earlier entry. getLong throws if a scene lacks
            // protect_time, and scenes read before it stay.
            scenes[name] = SceneConfig(sceneJson.getJSONObject(name).getLong("protect_time"))
        }
    }

    override fun isDeviceInfoDisabled() = deviceInfoDisabled

    /**
     * An unknown scene gives null.
     */
    override fun getSceneConfig(scene: String) = scenes[scene]

    override val sceneList: List<String>
        get() = scenes.keys.toList()
}
