/*
 * Calls onLevelUpdated on the given listener; LevelObserver passes it to notifyListener.
 */
package app.gold.level

import cm.lib.core.`in`.ICMObserver

object LevelNotifier : ICMObserver.ICMNotifyListener<LevelListener> {
    override fun notify(value: LevelListener) {
        value.onLevelUpdated()
    }
}
