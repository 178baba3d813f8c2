/*
 * Starts WeChat sign-in and passes its result code to the registered listeners through
 * notifyListener.
 */
package cm.largeboard.core.wechat

import android.app.Activity
import cm.lib.core.im.CMObserver
import wechat.WechatSignIn

class WechatManagerImpl : CMObserver<MListener>(), WechatManager {
    override fun startAuth(activity: Activity, type: Int) {
        WechatSignIn.auth(activity, type) { code -> notifyListener { it.onFinished(code) } }
    }
}
