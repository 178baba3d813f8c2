/*
 * Saves each changed level to LevelStore first, then passes LevelNotifier to notifyListener, so
 * listeners get onLevelUpdated.
 */
package app.gold.level

import app.main.util.Level
import app.main.util.LevelStore
import cm.lib.core.im.CMObserver

class LevelObserver : CMObserver<LevelListener>(), LevelManager {

    override fun onLevelChanged(level: Level) {
        LevelStore.save(level)
        notifyListener(LevelNotifier)
    }
}
