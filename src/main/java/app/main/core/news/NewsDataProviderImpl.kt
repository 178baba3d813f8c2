/*
 * Hands out cached search hints in turn and fetches them from the backend when none are cached. A
 * call that finds the cache empty gets null while the fetch runs.
 */
package app.main.core.news

import app.main.gold.api.ApiUrl
import app.main.util.HttpClient
import app.main.util.ResponseUtils
import cm.largeboard.bean.BaseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gives the search hints from the app backend in turn; asks for them again while it has none.
 */
class NewsDataProviderImpl : NewsDataProvider {
    private var hints = emptyList<String>()
    private var index = 0
    private var loading = false

    override fun getHintText(): CharSequence? {
        if (hints.isEmpty()) {
            load()
            return null
        }
        // index keeps rising and the modulo wraps it. With 3 hints, successive calls return hints
        // 0, 1, 2, 0.
        return hints[index++ % hints.size]
    }

    private fun load() {
        // Keeps calls made during a fetch from starting a second one. The callback clears the flag
        // on the main thread.
        if (loading) return
        loading = true
        HttpClient.request(ApiUrl.build("/api/v1/reading_news_elder/news/search_hint"), emptyMap()) { response ->
            loading = false
            val resp = try {
                Gson().fromJson<BaseBean<List<String>>>(
                    ResponseUtils.body(response), object : TypeToken<BaseBean<List<String>>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
            // A failed or undecodable answer leaves hints empty, so the next call fetches again.
            // An answer without data also leaves them empty, with the same effect.
            ResponseUtils.onData(resp) { hints = resp?.data.orEmpty() }
        }
    }
}
