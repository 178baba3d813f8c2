package app.main.gold.api

object ApiUrl {
    /** The app backend's address; the system property app.backend points it elsewhere (the stub server). */
    fun host(): String = System.getProperty("app.backend") ?: "http://127.0.0.1:8090"

    fun build(path: String): String = host() + path
}
