package app.base.core.logic

import app.reader.PluginDispatcher
import app.reader.ReaderManager
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl
import core.context.AppContextHolder

/**
 * Sets up the app's modules once the application is handed to the factory.
 */
object AppInitHelper {
    fun init() {
        ReaderManager.getInstance(AppContextHolder.getAppContext()).host = NovelCoreReaderManagerCallbackImpl()
        PluginDispatcher()
    }
}
