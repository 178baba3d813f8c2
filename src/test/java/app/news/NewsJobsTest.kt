/*
 * Drives the news screen hosted by MainActivity. Each test starts a stub server, grants coarse
 * location and sets up the activity, then works through the NewsFragment's view binding and the
 * main looper. The tests cover tab labels and colours, the weather header, the rotating hint,
 * navigation and font resizing. Analytics are read back as log lines under the "news" tag, and
 * started activities through the activity's shadow.
 */
package app.news

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.main.databinding.FragmentNewsBinding
import cm.largeboard.R
import cm.largeboard.main.MainActivity
import cm.largeboard.main.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import server.StubServer
import testutil.startServer
import testutil.waitFor
import weather.service.core.location.provider.LocationWeather
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {
    private lateinit var server: StubServer
    private lateinit var launcher: ActivityController<MainActivity>
    private lateinit var binding: FragmentNewsBinding
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        server = startServer()
        // Granted before setup, so the permission is already in place when the activity and its
        // fragment start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Assumes the news fragment is the first fragment attached by setup.
        binding = (launcher.get().supportFragmentManager.fragments[0] as NewsFragment).viewBinding
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Tab labels live in each tab's custom view; the non-null assertions fail the test if a tab or
     * its custom view is missing.
     */
    private fun tab(i: Int) = binding.tabLayout.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_tab_text)
    private fun color(id: Int) = ContextCompat.getColor(app, id)
    /**
     * Returns the message text of "news" log lines that begin with the key, such as "tab_click
     * {...}" for the key "tab_click".
     */
    private fun logged(key: String) = ShadowLog.getLogsForTag("news").map { it.msg }.filter { it.startsWith(key) }
    private fun opened() = shadowOf(launcher.get()).nextStartedActivity.component!!.className

    @Test
    fun tabsCarryTheChannelNamesAndTheFirstIsSelected() {
        assertEquals(listOf("推荐", "娱乐", "健康", "生活", "体育", "军事", "搞笑", "财经"), (0..7).map { tab(it).text })
        assertEquals(color(R.color.color_news_select_text), tab(0).currentTextColor)
        assertEquals(color(R.color.color_news_unselect_text), tab(1).currentTextColor)
    }

    @Test
    fun switchingTabsRecoloursThemAndLogsTheChannel() {
        binding.tabLayout.getTabAt(2)!!.select()
        assertEquals(color(R.color.color_news_unselect_text), tab(0).currentTextColor)
        assertEquals(color(R.color.color_news_select_text), tab(2).currentTextColor)
        // Selecting index 2 must log exactly one event, with channel 1043, which is index 2 of the
        // newsChannels array asserted in HApplicationTest.
        assertEquals(listOf("tab_click {\"channel\":1043}"), logged("tab_click"))
    }

    @Test
    fun weatherShowsAddressAndTemperatureAndOpensTheWeatherScreen() {
        // Two location updates are pushed through a system property. The screen must show the
        // second address but keep the first temperature, so a reading of 1000 is not shown. The
        // value 23.9 appears as 23°, with the fraction dropped rather than rounded.
        System.setProperty("weather.location", "北京,23.9")
        LocationWeather.getInstance().start()
        System.setProperty("weather.location", "上海,1000")
        LocationWeather.getInstance().start()
        System.clearProperty("weather.location")
        looper.idle()
        assertEquals("上海", binding.tvAddress.text.toString())
        assertEquals("23°", binding.tvTemperature.text.toString())

        binding.tvTemperature.performClick()
        looper.idle()
        assertEquals(com.weather.app.MainActivity::class.java.name, opened())
        assertEquals(1, logged("weather_click").size)
    }

    @Test
    fun theHintChangesEveryFourSeconds() {
        // The hint may start empty, so the looper advances in four-second steps until text
        // appears. Only then is the next step expected to change it.
        waitFor { looper.idleFor(Duration.ofSeconds(4)); binding.tvHint.text.isNotEmpty() }
        val hint = binding.tvHint.text.toString()
        looper.idleFor(Duration.ofSeconds(4))
        assertNotEquals(hint, binding.tvHint.text.toString())
    }

    @Test
    fun searchOpensTheSearchScreen() {
        binding.ivSearch.performClick()
        looper.idle()
        assertEquals(SearchActivity::class.java.name, opened())
    }

    @Test
    fun aNewFontSizeResizesHeaderAndTabs() {
        binding.tvFontSize.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 0)
        looper.idle()
        val res = app.resources
        // Compared with a 0.01 tolerance against the dimension resource times 1.3, for both the
        // header date and a tab label.
        assertEquals(res.getDimension(R.dimen.text_size_news_date) * 1.3f, binding.tvDate.textSize, 0.01f)
        assertEquals(res.getDimension(R.dimen.text_size_news_tab) * 1.3f, tab(5).textSize, 0.01f)
    }

    @Test
    fun pauseLogsTheSecondsSinceResume() {
        assertTrue(logged("page_show").isNotEmpty())
        // Only three seconds of virtual time pass, yet the logged stay is 4000 ms, because the
        // duration counts one-second ticks.
        looper.idleFor(Duration.ofSeconds(3))
        launcher.pause()
        // Ticks at 0, 1, 2 and 3 s.
        assertEquals(listOf("page_stay {\"duration\":4000}"), logged("page_stay"))
    }
}
