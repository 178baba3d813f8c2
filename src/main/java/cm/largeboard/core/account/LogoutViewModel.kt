/*
 * Posts the current uid to the logout endpoint and publishes whether it worked. The local uid is
 * cleared only after a successful answer.
 */
package cm.largeboard.core.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.gold.api.ApiUrl
import app.main.util.HttpClient
import app.main.util.ResponseUtils
import cm.largeboard.bean.BaseBean
import com.google.gson.Gson
import core.account.AccountManager

/**
 * Asks the backend to sign the reader out; only when it agrees is the local account cleared.
 */
class LogoutViewModel : ViewModel() {
    /**
     * Only this class can write the result; observers see it through logoutResult.
     */
    private val result = MutableLiveData<Boolean>()
    val logoutResult: LiveData<Boolean> = result

    fun logout() {
        val account = AccountManager()
        // A signed-out reader is sent with an empty uid rather than none.
        val params = mapOf("uid" to (account.uid ?: ""))
        HttpClient.request(ApiUrl.build("/api/v1/reading_news_elder/user/logout"), params) {
            // An undecodable body becomes null and is treated as failed, so the uid stays.
            val bean = runCatching { Gson().fromJson(ResponseUtils.body(it), BaseBean::class.java) }.getOrNull()
            val ok = !ResponseUtils.isFailed(bean)
            if (ok) account.setUid(null)
            result.value = ok
        }
    }
}
