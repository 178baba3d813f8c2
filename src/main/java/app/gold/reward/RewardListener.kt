/*
 * Reward results and ad events; every method has an empty default, so an implementer such as
 * GoldRewardReceiver overrides only what it needs.
 */
package app.gold.reward

import cm.largeboard.bean.InspireVideo

interface RewardListener {
    fun onRewardResult(
        success: Boolean,
        rewardType: RewardType,
        subType: Int,
        amount: Int,
        bonusAmount: Int
    ) = Unit

    fun onAdLoaded() = Unit

    fun onAdShown() = Unit

    fun onAdFailed() = Unit

    fun onAdClosed() = Unit

    fun onVideoReady(video: InspireVideo?) = Unit
}
