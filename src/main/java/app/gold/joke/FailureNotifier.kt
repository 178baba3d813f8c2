/*
 * Shared notify action calling onLoadFailed; JokePresenter uses it after failed loads.
 */
package app.gold.joke

import cm.lib.core.`in`.ICMObserver

object FailureNotifier : ICMObserver.ICMNotifyListener<JokeCallback> {
    override fun notify(value: JokeCallback) {
        value.onLoadFailed()
    }
}
