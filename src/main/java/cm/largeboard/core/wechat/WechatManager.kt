package cm.largeboard.core.wechat

import android.app.Activity
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

/**
 * Signs in with WeChat to bind the account; every listener hears the result code.
 */
interface WechatManager : ICMMgr, ICMObserver<MListener> {
    fun startAuth(activity: Activity, type: Int)
}
