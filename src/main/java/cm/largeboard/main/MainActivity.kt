package cm.largeboard.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.news.NewsFragment
import cm.scene2.core.CMSceneFactory
import cm.scene2.core.scene.ISceneMgr
import cm.scene2.core.scene.SceneMgr

/** The launcher: the news of the channels the app gave the scene manager. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channels = (CMSceneFactory.getInstance().createInstance(ISceneMgr::class.java) as SceneMgr).newsChannels
        supportFragmentManager.beginTransaction().replace(android.R.id.content, NewsFragment.newInstance(channels)).commit()
    }
}
