/*
 * Logs news-screen events through UtilsLog under the tag news. Each event has a key and a JSON
 * object of details, which is empty for events that carry none.
 */
package app.main.log

import cm.lib.utils.UtilsLog
import org.json.JSONObject

/** The news screen's events, logged under the tag "news". */
object StatsReporter {
    private fun log(key: String, data: JSONObject = JSONObject()) = UtilsLog.log("news", key, data)

    fun logTabClick(channel: Int) = log("tab_click", JSONObject().put("channel", channel))

    fun logWeatherClick() = log("weather_click")

    fun logSearchClick() = log("search_click")

    fun logFontSizeClick() = log("font_size_click")

    fun logPageShow() = log("page_show")

    fun logPageStay(millis: Long) = log("page_stay", JSONObject().put("duration", millis))
}
