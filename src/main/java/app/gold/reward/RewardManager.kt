/*
 * Contract for the reward feature. It covers setup and an enabled switch, loading and applying
 * configuration, getters for config beans and reward counters, and claiming gold and showing
 * rewards. Results reach the RewardListener observers registered through its ICMObserver side.
 */
package app.gold.reward

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cm.largeboard.bean.ChargeConfigBean
import cm.largeboard.bean.ChargeInfo
import cm.largeboard.bean.CheckInInfo
import cm.largeboard.bean.HomeFooter
import cm.largeboard.bean.InspireVideo
import cm.largeboard.bean.ToolTaskBean
import cm.largeboard.bean.UrlBean
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface RewardManager : ICMMgr, ICMObserver<RewardListener> {

    fun setup(context: Context?)

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun setAutoReceive(autoReceive: Boolean)

    fun applyChargeConfig(bean: ChargeConfigBean)

    fun requestConfig(vungle: Boolean = false)

    fun getChargeInfo(): ChargeInfo?

    fun getCheckInInfo(): CheckInInfo?

    fun getHomeFooter(): HomeFooter?

    fun getUrlConfig(): UrlBean?

    fun getToolTask(): ToolTaskBean?

    fun getInspireVideo(): InspireVideo?

    fun isCheckedIn(): Boolean

    fun getSubTitle(): String?

    fun getRewardText(): String?

    fun getRewardTotal(): Long

    fun getRewardCount(): Int

    fun isRewardReady(): Boolean

    fun clear()

    /**
     * GoldRewardReceiver calls this after adding its listener, then matches onRewardResult on type
     * and subType; bonus defaults to 0 and closeDialog to true.
     */
    fun receiveGold(type: RewardType, subType: Int, amount: Int, bonus: Int = 0, closeDialog: Boolean = true)

    fun showReward(activity: Context?, scene: LifecycleOwner, type: Int, callback: () -> Unit)

    fun reset()
}
