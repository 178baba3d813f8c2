/*
 * Joke list contract: a JokeCallback observer with refresh and loadMore.
 */
package app.gold.joke

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface JokeManager : ICMMgr, ICMObserver<JokeCallback> {
    fun refresh()
    fun loadMore()
}
