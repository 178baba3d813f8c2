/*
 * Posts gold-claim requests to the backend and passes each outcome to the listeners held by
 * CMObserver. It keeps a running total and count of gold earned since the last reset or clear.
 * HttpClient delivers the reply on the main thread, so the totals change there and the listeners
 * are called there.
 */
package app.gold.reward

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.main.gold.api.ApiUrl
import app.main.util.HttpClient
import cm.largeboard.bean.ChargeConfigBean
import cm.largeboard.bean.ChargeInfo
import cm.largeboard.bean.CheckInInfo
import cm.largeboard.bean.HomeFooter
import cm.largeboard.bean.InspireVideo
import cm.largeboard.bean.ToolTaskBean
import cm.largeboard.bean.UrlBean
import cm.lib.core.im.CMObserver
import org.json.JSONObject

/**
 * Asks the backend for gold and tells every RewardListener the answer.
 */
class RewardManagerImpl : CMObserver<RewardListener>(), RewardManager {

    private var context: Context? = null
    private var enabled = true
    private var autoReceive = false
    private var chargeConfig: ChargeConfigBean? = null
    /**
     * Sum of the amounts from successful claims. reset and clear set it and rewardCount back to
     * zero.
     */
    private var rewardTotal = 0L
    private var rewardCount = 0

    override fun setup(context: Context?) {
        this.context = context
    }

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setAutoReceive(autoReceive: Boolean) {
        this.autoReceive = autoReceive
    }

    override fun applyChargeConfig(bean: ChargeConfigBean) {
        chargeConfig = bean
    }

    override fun requestConfig(vungle: Boolean) = Unit

    override fun getChargeInfo(): ChargeInfo? = null

    override fun getCheckInInfo(): CheckInInfo? = null

    override fun getHomeFooter(): HomeFooter? = null

    override fun getUrlConfig(): UrlBean? = null

    override fun getToolTask(): ToolTaskBean? = null

    override fun getInspireVideo(): InspireVideo? = null

    override fun isCheckedIn() = false

    override fun getSubTitle(): String? = null

    override fun getRewardText(): String? = null

    override fun getRewardTotal() = rewardTotal

    override fun getRewardCount() = rewardCount

    override fun isRewardReady() = false

    /**
     * Drops the stored charge config and zeroes the totals.
     */
    override fun clear() {
        chargeConfig = null
        reset()
    }

    override fun receiveGold(type: RewardType, subType: Int, amount: Int, bonus: Int, closeDialog: Boolean) {
        HttpClient.request(
            ApiUrl.build("/api/v1/reading_news_elder/video_editor/gold_coin/receive"),
            linkedMapOf("type" to type.code, "sub_type" to subType, "amount" to amount, "bonus" to bonus)
        ) { response ->
            val data = try {
                // A null body, text that isn't JSON, a code other than 0 or a missing data object
                // all give null, which counts as a failed claim.
                JSONObject(response ?: "").takeIf { it.optInt("code", -1) == 0 }?.optJSONObject("data")
            } catch (e: Exception) {
                null
            }
            // Takes the type the server reports. If data is missing or no RewardType has the
            // reported code, the requested type is kept; code is never null, so a null never
            // matches.
            val resultType = RewardType.values().firstOrNull { it.code == data?.optInt("type") } ?: type
            val earned = data?.optInt("amount") ?: 0
            // Only a success counts. For example, data with amount 30 after two claims totalling
            // 50 gives total 80 and count 3. A failure changes neither.
            if (data != null) {
                rewardTotal += earned
                rewardCount++
            }
            // Listeners hear back even on failure, then with false, amount 0 and bonus 0. sub_type
            // falls back to the requested one when the reply lacks it.
            notifyListener { listener ->
                listener.onRewardResult(
                    data != null, resultType, data?.optInt("sub_type", subType) ?: subType, earned,
                    data?.optInt("bonus") ?: 0
                )
            }
        }
    }

    override fun showReward(activity: Context?, scene: LifecycleOwner, type: Int, callback: () -> Unit) = Unit

    override fun reset() {
        rewardTotal = 0
        rewardCount = 0
    }
}
