/*
 * Receives the numeric result code when a WeChat sign-in finishes.
 */
package cm.largeboard.core.wechat

interface MListener {
    fun onFinished(code: Int)
}
