/*
 * Shows the About screen: a logo whose clicks go to a ClickHandler, a fixed version label, and two
 * rows that open the user agreement and privacy policy pages in WebViewActivity, titled with
 * localized strings.
 */
package cm.largeboard.main.setting

import android.view.LayoutInflater
import cm.largeboard.R
import cm.largeboard.base.BaseActivity
import cm.largeboard.databinding.ActivityAboutBinding
import cm.largeboard.utils.ClickHandler
import cm.largeboard.utils.ToastUtils
import com.weather.app.main.WebViewActivity

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun initViewBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

    override fun init() {
        viewBinding.let {
            val clickHandler = ClickHandler()
            // Inside this listener `it` is the clicked view, not the binding, and one ClickHandler
            // instance receives every logo click.
            it.ivLogo.setOnClickListener{clickHandler.handle(it)}
            it.tvVersion.text = "1.0.9"
            // 点击用户协议
            it.tvUserAgreement.setOnClickListener {
                WebViewActivity.start(this, "https://h5.app.example/h5/User/company/dazi_use_Y1.html", ToastUtils.getString(R.string.user_agreement))
            }
            // 点击隐私政策
            it.tvPrivacyPolicy.setOnClickListener {
                WebViewActivity.start(this, "https://h5.app.example/h5/Privacy/company/dazi_privacy_Y1.html", ToastUtils.getString(R.string.privacy_policy))
            }
        }
    }

}
