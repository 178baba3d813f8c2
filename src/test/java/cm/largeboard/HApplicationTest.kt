/*
 * Verifies what HApplication sets up in the main process by reading back the singletons its start
 * configures. These include splash timing and exempt activities, the news channel list, post-card
 * protect times, the HttpUtils providers and the mediation request log. scenes and ads are the
 * factory instances cast to their concrete classes, so recorded requests and callbacks can be
 * inspected. Further tests cover scene alerts, config refresh and loading, refresh-layout
 * defaults, and unregistering a receiver that was never registered.
 */
package cm.largeboard

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.mediation.core.MediationFactory
import cm.lib.utils.UtilsAlive
import cm.logic.CMLogicFactory
import cm.logic.core.splash.ISplashMgr
import cm.logic.core.splash.SplashMgr
import cm.scene2.core.CMSceneFactory
import cm.scene2.core.scene.ISceneMgr
import cm.scene2.core.scene.SceneMgr
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import com.baidu.mobads.sdk.api.AppActivity
import com.baidu.searchbox.discovery.novel.NovelHomeActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import module.common.core.HttpUtils
import module.postcard.core.CMPostCardFactory
import org.geometerplus.android.fbreader.FBReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.startServer
import testutil.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as HApplication
    private val scenes = CMSceneFactory.getInstance().createInstance(ISceneMgr::class.java) as SceneMgr
    private val ads = MediationFactory.getInstance().createInstance(IMediationMgr::class.java) as MediationFactory.MediationMgr

    @Test
    fun startRunsTheMainProcessSetup() {
        val splash = CMLogicFactory.getInstance().createInstance(ISplashMgr::class.java) as SplashMgr
        assertEquals(5000L, splash.timeoutMs)
        assertEquals(listOf(FBReader::class.java, AppActivity::class.java, NovelHomeActivity::class.java), splash.customActivities)
        assertArrayEquals(intArrayOf(1022, 1001, 1043, 1035, 1008, 1012, 1062, 1080), scenes.newsChannels)
        // A scene absent from the config gets the default protect time of 30 minutes, which is
        // 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, CMPostCardFactory.sProtectTimeProvider.getProtectTime("no_config"))
        assertNotNull(HttpUtils.getAppInfoProvider())
        assertNotNull(HttpUtils.getPermissionRequester())
        // At start, the most recent mediation request is the application splash ad.
        assertEquals("splash_ad/application", ads.requests.last())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The keep-alive notification is absent right after start but present after two seconds of
        // main-looper time, so it is posted with a delay of at most two seconds.
        assertNull(notifications.getNotification(UtilsAlive.NOTIFICATION_ID))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertNotNull(notifications.getNotification(UtilsAlive.NOTIFICATION_ID))
    }

    @Test
    fun onlyAPullSceneAlertAsksForASceneSplashAd() {
        // Counting requests beforehand lets the test show that a push_news alert adds none.
        val before = ads.requests.size
        scenes.showAlert("unlock", "push_news")
        assertEquals(before, ads.requests.size)
        scenes.showAlert("unlock", "pull_unlock")
        assertEquals("splash_ad/scene", ads.requests.last())
    }

    @Test
    fun refreshConfigLoadsTheFetchedConfig() {
        val server = startServer()
        // Cleared first so that waiting for it to turn true shows the refreshed config has been
        // applied.
        HttpUtils.DEVICE_INFO_NEED = false
        scenes.callback.refreshConfig()
        waitFor { HttpUtils.DEVICE_INFO_NEED }
        // The fetched config gives pull_unlock a protect time of 600,000 ms and lists it as the
        // only scene.
        assertEquals(600000L, CMPostCardFactory.sProtectTimeProvider.getProtectTime("pull_unlock"))
        assertEquals(listOf("pull_unlock"), CMPostCardFactory.sProtectTimeProvider.sceneList)
        server.stop()
    }

    @Test
    fun aRefreshLayoutGetsTheAppsHeaderAndFooter() {
        val layout = SmartRefreshLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(layout)
        // The test only attaches the layout to an activity, so the header and footer must come
        // from app-wide defaults.
        assertTrue(layout.refreshHeader is ClassicsHeader)
        assertTrue(layout.refreshFooter is ClassicsFooter)
    }

    @Test
    fun unregisteringAnUnknownReceiverDoesNotCrash() {
        // Unregistering a receiver that was never registered normally throws
        // IllegalArgumentException; the test passes only if no exception reaches it.
        app.unregisterReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = Unit
        })
    }

    @Test
    fun loadConfigFollowsTheStoredConfig() {
        HttpUtils.DEVICE_INFO_NEED = false
        // With no stored config, loadConfig leaves the flag unchanged. A stored
        // device_info_disabled of true then forces it to false, even after it was set to true.
        app.loadConfig(false)
        assertFalse(HttpUtils.DEVICE_INFO_NEED)
        app.getSharedPreferences("cm_config", Context.MODE_PRIVATE).edit()
            .putString("config", "{\"device_info_disabled\": true}").commit()
        HttpUtils.DEVICE_INFO_NEED = true
        app.loadConfig(false)
        assertFalse(HttpUtils.DEVICE_INFO_NEED)
    }
}
