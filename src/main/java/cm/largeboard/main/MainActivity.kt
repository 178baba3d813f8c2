/*
 * Launcher screen that fills the window with a news fragment for the scene manager's channels. Its
 * options menu opens the novel bookshelf or the settings screen.
 */
package cm.largeboard.main

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import app.news.NewsFragment
import cm.largeboard.R
import cm.largeboard.main.setting.SettingActivity
import cm.scene2.core.CMSceneFactory
import cm.scene2.core.scene.ISceneMgr
import cm.scene2.core.scene.SceneMgr
import com.baidu.searchbox.discovery.novel.NovelHomeActivity

/** The launcher: the news of the channels the app gave the scene manager; its menu opens the shelf and the settings. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState != null) return
        // The cast requires the factory to return a SceneMgr; any other implementation throws.
        val channels = (CMSceneFactory.getInstance().createInstance(ISceneMgr::class.java) as SceneMgr).newsChannels
        // android.R.id.content is the window's own content frame, so no layout file is needed.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, NewsFragment.newInstance(channels)).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.menu_book_store).setOnMenuItemClickListener {
            NovelHomeActivity.startHome(this, "novel", NovelHomeActivity.HomeTab.BOOKSHELF)
            true
        }
        menu.add(R.string.menu_setting).setOnMenuItemClickListener { SettingActivity.start(this); true }
        return true
    }
}
