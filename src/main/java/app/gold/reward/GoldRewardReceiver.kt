/*
 * Requests one gold reward from RewardManager and calls back with its result. receiveGold gets the
 * manager from MyFactory, adds a RewardListener and then starts manager.receiveGold. The listener
 * removes itself on the first result it sees, logs it, and passes it to onResult only when type
 * and subType match the request. The rewarded flag belongs to the instance and is never cleared,
 * so a receiver delivers at most one result.
 */
package app.gold.reward

import androidx.lifecycle.LifecycleOwner
import app.base.core.MyFactory
import cm.lib.utils.UtilsLog
import org.json.JSONObject

class GoldRewardReceiver private constructor() {

    // Set once the first matching result has been delivered to the caller.
    private var rewarded = false

    fun receiveGold(
        owner: LifecycleOwner,
        type: RewardType,
        subType: Int = 1,
        amount: Int = 0,
        bonus: Int = 0,
        onResult: (success: Boolean, earnedMoney: Int, bonusMoney: Int) -> Unit
    ) {
        val manager = MyFactory.sInstance.createInstance(RewardManager::class.java)

        // Registered before manager.receiveGold runs, so a result reported during that call still
        // reaches this listener.
        manager.addListener(owner, object : RewardListener {
            override fun onRewardResult(
                success: Boolean,
                resultType: RewardType,
                resultSubType: Int,
                earnedMoney: Int,
                bonusMoney: Int
            ) {
                manager.removeListener(this)
                UtilsLog.log("gold", "result", JSONObject().apply {
                    put("success", success)
                    put("type", resultType.code)
                    put("subType", resultSubType)
                })
                if (!rewarded && type == resultType && subType == resultSubType) {
                    onResult(success, earnedMoney, bonusMoney)
                    rewarded = true
                }
            }
        })
        manager.receiveGold(type, subType, amount, bonus)
    }

    companion object {
        fun create(): GoldRewardReceiver = GoldRewardReceiver()
    }
}
