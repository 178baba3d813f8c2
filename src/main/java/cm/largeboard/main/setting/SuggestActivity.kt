/*
 * Feedback screen: each tap on send posts the typed text to the feedback endpoint. The toast says
 * "submit failed" or "submitted successfully" depending on the answer.
 */
package cm.largeboard.main.setting

import android.view.LayoutInflater
import app.main.gold.api.ApiUrl
import app.main.util.HttpClient
import app.main.util.ResponseUtils
import cm.largeboard.base.BaseActivity
import cm.largeboard.bean.BaseBean
import cm.largeboard.databinding.ActivitySuggestBinding
import cm.largeboard.utils.ToastUtils
import com.google.gson.Gson

/**
 * 意见反馈: sends the typed text to the backend and toasts how it went.
 */
class SuggestActivity : BaseActivity<ActivitySuggestBinding>() {
    override fun initViewBinding(inflater: LayoutInflater): ActivitySuggestBinding {
        return ActivitySuggestBinding.inflate(inflater)
    }

    override fun init() {
        viewBinding.btnSend.setOnClickListener {
            HttpClient.request(
                ApiUrl.build("/api/v1/reading_news_elder/user/feedback"),
                mapOf("content" to viewBinding.etSuggest.text.toString())
            ) {
                // An undecodable or missing answer counts as failed and shows the failure toast.
                val bean = runCatching { Gson().fromJson(ResponseUtils.body(it), BaseBean::class.java) }.getOrNull()
                ToastUtils.show(if (ResponseUtils.isFailed(bean)) "提交失败" else "提交成功")
            }
        }
    }
}
