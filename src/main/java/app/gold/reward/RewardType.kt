/*
 * Reward kinds with the integer code that GoldRewardReceiver logs; codes skip 8 and 11.
 */
package app.gold.reward

enum class RewardType(val code: Int) {
    UNKNOWN(0),
    CHARGE_INCOME_TYPE(1),
    NEW_USER_TYPE(2),
    SIGN_IN_TYPE(3),
    DOUBLE_TYPE(4),
    BUBBLE_TYPE(5),
    WHEEL_TYPE(6),
    REWARD_VIDEO_TYPE(7),
    SCRATCH_TYPE(9),
    MAIN_CLEAN_TYPE(10),
    COME_BACK(12),
    GUESS(13),
    TASK(14)
}
