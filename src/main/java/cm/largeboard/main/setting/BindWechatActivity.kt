/*
 * Links a WeChat account: init gets a WechatManager from MyFactory, registers a listener owned by
 * this activity, then starts authorization when the bind button is tapped. The listener is added
 * before any tap can start auth, so the finish callback is already in place.
 */
package cm.largeboard.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import cm.largeboard.base.BaseActivity
import app.base.core.MyFactory
import cm.largeboard.core.wechat.MListener
import cm.largeboard.core.wechat.WechatManager
import cm.largeboard.databinding.ActivityBindWechatBinding
import cm.largeboard.utils.StatusBarUtils

class BindWechatActivity : BaseActivity<ActivityBindWechatBinding>() {
    override fun initViewBinding(inflater: LayoutInflater): ActivityBindWechatBinding {
        return ActivityBindWechatBinding.inflate(inflater)
    }

    override fun init() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarUtils.setLightMode(this, false)
        // The activity is the listener's owner.
        val wechatManager = MyFactory.sInstance.createInstance(WechatManager::class.java).apply {
            addListener(this@BindWechatActivity, object : MListener{
                override fun onFinished(code: Int) {
                   // Closes the screen for every result code, success or failure; the code is
                   // never checked.
                   finish()
                }
            })
        }
        viewBinding.let {
            it.tvBindWechat.setOnClickListener{
                wechatManager.startAuth(this, 2)
            }

        }
    }

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context, BindWechatActivity::class.java).apply {
                // Starting from a non-Activity context such as an Application requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws when starting the activity.
                if (context !is Activity){
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

}
