package app.base.core.main

import android.app.Application
import app.base.core.MyFactory
import app.gold.reward.RewardManager

/**
 * App-level start: sets up the gold reward manager.
 */
class AppMgr : IAppMgr {
    override fun init(application: Application) {
        MyFactory.getInstance().createInstance(RewardManager::class.java).setup(application)
    }
}
