/*
 * Level contract: a LevelListener observer that also takes level changes.
 */
package app.gold.level

import app.main.util.Level
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface LevelManager : ICMMgr, ICMObserver<LevelListener> {
    fun onLevelChanged(bean: Level)
}
