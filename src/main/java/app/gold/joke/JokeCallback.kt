/*
 * Joke load callback with empty defaults, so subclasses override only needed events.
 */
package app.gold.joke

import cm.largeboard.bean.JokeBean

open class JokeCallback {
    open fun onRefreshed(jokes: List<JokeBean>) = Unit
    open fun onMoreLoaded(jokes: List<JokeBean>) = Unit
    open fun onLoadFailed() = Unit
}
