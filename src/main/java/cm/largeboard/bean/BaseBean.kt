package cm.largeboard.bean

/**
 * The app backend's answer: code 0 means success.
 */
class BaseBean<T>(val code: Int = -1, val msg: String? = null, val data: T? = null)
