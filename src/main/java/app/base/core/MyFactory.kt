package app.base.core

import android.app.Application
import app.base.core.config.CloudConfig
import app.base.core.config.ICloudConfig
import app.base.core.main.AppMgr
import app.base.core.main.IAppMgr
import app.gold.joke.JokeManager
import app.gold.joke.JokePresenter
import app.gold.level.LevelManager
import app.gold.level.LevelObserver
import app.gold.reward.RewardManager
import app.gold.reward.RewardManagerImpl
import cm.lib.core.im.CMFactory
import cm.largeboard.core.wechat.WechatManager
import cm.largeboard.core.wechat.WechatManagerImpl

/**
 * The app's one factory: hands out the one instance of each manager's registered implementation.
 */
class MyFactory private constructor() : CMFactory() {

    var application: Application? = null
        private set

    init {
        register(JokeManager::class.java, { JokePresenter() }, true)
        register(LevelManager::class.java, { LevelObserver() }, true)
        register(RewardManager::class.java, { RewardManagerImpl() }, true)
        register(ICloudConfig::class.java, { CloudConfig() }, true)
        register(IAppMgr::class.java, { AppMgr() }, true)
        register(WechatManager::class.java, { WechatManagerImpl() }, true)
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    companion object {
        @JvmField
        val sInstance = MyFactory()

        @JvmStatic
        fun getInstance() = sInstance
    }
}
