/*
 * Hosts the settings menu: rows open the About and feedback screens, and the logout row asks a
 * LogoutViewModel to sign out. The result comes back through logoutResult, which init observes
 * before wiring the logout click, and each result is shown as a toast.
 */
package cm.largeboard.main.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cm.largeboard.base.BaseActivity
import cm.largeboard.core.account.LogoutViewModel
import cm.largeboard.databinding.ActivitySettingBinding
import cm.largeboard.utils.ToastUtils

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun initViewBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<LogoutViewModel>()

    override fun init() {
        viewBinding.let {
            it.tvAbout.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }

            viewModel.logoutResult.observe(this, Observer {
                // True shows a "logged out" toast and false a "network error" toast; the screen
                // stays open either way.
                if (it){
                    ToastUtils.show("已退出登录")
                }else{
                    ToastUtils.show("网络错误")
                }
            })

            // 意见反馈
            it.tvSuggest.setOnClickListener {
                startActivity(Intent(this, SuggestActivity::class.java))
            }
            it.tvLogout.setOnClickListener {
                viewModel.logout()
            }
        }



    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java).apply {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
