package app.main.util

import cm.largeboard.bean.BaseBean

object ResponseUtils {
    fun body(response: String?): String = response ?: ""

    /** Runs the block only for an answer the backend marks as successful. */
    fun onData(bean: BaseBean<*>?, block: () -> Unit) {
        if (!isFailed(bean)) block()
    }

    /** A missing or undecodable answer counts as failed, as does any code but 0. */
    fun isFailed(bean: BaseBean<*>?): Boolean = bean == null || bean.code != 0
}
