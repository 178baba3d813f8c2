/*
 * Loads pages of ten jokes and reports them to registered JokeCallback listeners. refresh resets
 * to page 1 and loadMore moves one page ahead. Both go through doLoad, which sends the captured
 * page, parses the body with Gson and JokeListType, and then notifies onRefreshed for page 1,
 * onMoreLoaded for later pages, or onLoadFailed through FailureNotifier. The page counter is the
 * only state and is shared by every request in flight.
 */
package app.gold.joke

import app.main.gold.api.ApiUrl
import app.main.util.HttpClient
import app.main.util.ResponseUtils
import cm.largeboard.bean.BaseBean
import cm.largeboard.bean.JokeBean
import cm.lib.core.im.CMObserver
import cm.lib.core.`in`.ICMObserver
import com.google.gson.Gson

class JokePresenter : CMObserver<JokeCallback>(), JokeManager {

    private var page = 1

    override fun loadMore() {
        // Advanced before the request; a failed request gives its page back.
        page++
        doLoad()
    }

    override fun refresh() {
        page = 1
        doLoad()
    }

    private fun doLoad() {
        val requested = page
        HttpClient.request(
            ApiUrl.build("/api/v1/reading_news_elder/video_editor/gold_coin/joke"),
            LinkedHashMap<String, Any>().apply {
                put("page", requested)
                put("pagesize", 10)
            }
        ) { response ->
            val resp = try {
                // An empty body or any parse exception leaves resp null, and that null is what
                // onData and isFailed receive.
                ResponseUtils.body(response)
                    .takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson<BaseBean<List<JokeBean>>>(it, JokeListType().type) }
            } catch (e: Exception) {
                null
            }

            ResponseUtils.onData(resp) {
                if (resp != null && resp.data != null) {
                    // The first page replaces the list, later pages are appended; the page is the
                    // one this request asked for, not the one current when it answers.
                    if (requested == 1) {
                        notifyListener(object : ICMObserver.ICMNotifyListener<JokeCallback> {
                            override fun notify(value: JokeCallback) {
                                value.onRefreshed(resp.data)
                            }
                        })
                    } else {
                        notifyListener(object : ICMObserver.ICMNotifyListener<JokeCallback> {
                            override fun notify(value: JokeCallback) {
                                value.onMoreLoaded(resp.data)
                            }
                        })
                    }
                }
            }

            if (ResponseUtils.isFailed(resp)) {
                // Example: page is 3, loadMore makes it 4 and request 4 fails, so page goes back
                // to 3. If refresh set page to 1 meanwhile, it no longer equals 4 and stays 1. A
                // failed page 1 is never decremented.
                if (requested > 1 && page == requested) page--
                notifyListener(FailureNotifier)
            }
        }
    }
}
