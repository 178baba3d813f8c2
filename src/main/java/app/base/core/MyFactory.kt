package app.base.core

import android.app.Application
import app.gold.joke.JokeManager
import app.gold.joke.JokePresenter
import app.gold.level.LevelManager
import app.gold.level.LevelObserver
import app.gold.reward.RewardManager
import app.gold.reward.RewardManagerImpl
import cm.largeboard.core.wechat.WechatManager
import cm.largeboard.core.wechat.WechatManagerImpl

/**
 * The app's one factory: hands out the one instance of each manager's registered implementation.
 */
class MyFactory private constructor() {

    var application: Application? = null
        private set

    private val implementations = HashMap<Class<*>, () -> Any>()
    private val instances = HashMap<Class<*>, Any>()

    init {
        implementations[JokeManager::class.java] = { JokePresenter() }
        implementations[LevelManager::class.java] = { LevelObserver() }
        implementations[RewardManager::class.java] = { RewardManagerImpl() }
        implementations[WechatManager::class.java] = { WechatManagerImpl() }
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> createInstance(clazz: Class<T>): T =
        instances.getOrPut(clazz) { implementations[clazz]?.invoke() ?: clazz.newInstance() as Any } as T

    companion object {
        @JvmField
        val sInstance = MyFactory()

        @JvmStatic
        fun getInstance() = sInstance
    }
}
