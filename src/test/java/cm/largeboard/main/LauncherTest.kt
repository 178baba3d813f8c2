/*
 * Runs the launcher end to end against one stub server started for the whole class, because each
 * test's application start already fetches config from it. The tests check that the config is
 * fetched, stored and loaded. They also check that the toolbar menu, activity recreation and a
 * real touch on the news hint lead to the expected screens. opened() reads started activities from
 * the application's shadow, and pageViews() counts page_show lines under the news tag.
 */
package cm.largeboard.main

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import app.news.NewsFragment
import cm.largeboard.main.search.SearchActivity
import cm.largeboard.main.setting.SettingActivity
import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import com.baidu.searchbox.discovery.novel.NovelHomeActivity
import module.common.core.HttpUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.StubServer
import testutil.startServer
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    companion object {
        private lateinit var server: StubServer

        /** Up before each test's application starts. */
        @BeforeClass @JvmStatic
        fun up() {
            server = startServer()
        }

        @AfterClass @JvmStatic
        fun down() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun opened() = shadowOf(app).nextStartedActivity
    private fun pageViews() = ShadowLog.getLogsForTag("news").count { it.msg.startsWith("page_show") }

    private fun tap(view: View) {
        // Taps the view's centre in window coordinates, sending a down and then an up event
        // through the root view so that the full touch path runs, unlike performClick.
        val at = IntArray(2).also(view::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        looper.idle()
    }

    @Test
    fun theStartFetchesStoresAndLoadsTheConfig() {
        HttpUtils.DEVICE_INFO_NEED = false
        // Clearing the flag and then waiting for it to become true shows that the start-up fetch
        // went on to load the config.
        waitFor { HttpUtils.DEVICE_INFO_NEED }
        assertNotNull(CMLogicFactory.getInstance().createInstance(IConfigMgr::class.java).getConfig())
    }

    @Test
    fun theMenuOpensShelfAndSettingsAndARecreatedLauncherKeepsOneNewsScreenWhoseHintOpensSearch() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle()
        val menu = launcher.get().findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu as MenuBuilder
        assertEquals(listOf("书城", "设置"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // The first item opens the novel home, which must land on its shelf tab.
        menu.performItemAction(menu.getItem(0), 0)
        val home = Robolectric.buildActivity(NovelHomeActivity::class.java, opened()).setup().get()
        assertEquals("shelf", home.tabManager.currentTab)
        menu.performItemAction(menu.getItem(1), 0)
        assertEquals(SettingActivity::class.java.name, opened().component!!.className)

        // Location is granted just before recreation, so the recreated news screen starts with the
        // permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val views = pageViews()
        launcher.recreate()
        // Recreation must add exactly one page_show, and single() fails if the recreated launcher
        // holds more than one fragment.
        assertEquals(views + 1, pageViews())
        tap((launcher.get().supportFragmentManager.fragments.single() as NewsFragment).viewBinding.tvHint)
        assertEquals(SearchActivity::class.java.name, opened().component!!.className)
    }
}
