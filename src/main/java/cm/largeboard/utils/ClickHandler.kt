package cm.largeboard.utils

import android.view.View
import module.common.core.HttpUtils

/**
 * Counts taps; every fifth shows the app information.
 */
class ClickHandler {
    private var count = 0

    fun handle(view: View) {
        if (++count % 5 == 0) HttpUtils.getAppInfoProvider()?.showAppInfo()
    }
}
