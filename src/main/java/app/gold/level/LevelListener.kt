/*
 * Argument-less callback that LevelObserver signals after saving a new level.
 */
package app.gold.level

interface LevelListener {
    fun onLevelUpdated()
}
