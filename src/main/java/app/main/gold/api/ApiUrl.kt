package app.main.gold.api

import module.common.core.HttpUtils

object ApiUrl {
    /** On the app backend's host, which the system property app.backend points elsewhere (the stub server). */
    fun build(path: String): String = HttpUtils.getHost() + path
}
