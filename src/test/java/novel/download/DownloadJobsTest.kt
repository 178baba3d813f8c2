/*
 * Tests the chapter download list and the rewarded-video screen against the stub server. Every
 * activity controller is kept in controllers. tearDown destroys them all, stops the server and
 * resets the VIP state, so no open screen or paid status carries into the next test. openList
 * opens book 1001 and waits for the two group rows and the floating header, and tap waits out the
 * click guard. Downloaded chapters are checked on disk through DownloadActions.chapterFile.
 */
package novel.download

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.VipInfoHolder
import cm.largeboard.R
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import sdk.core.module.message.MessageBus
import sdk.core.module.novel.download.list.action.DownloadActions
import sdk.core.module.novel.event.VipOpenEvent
import sdk.core.module.platform.base.ad.AdRequestManager
import server.StubServer
import testutil.startServer
import testutil.waitFor

@RunWith(org.robolectric.RobolectricTestRunner::class)
class DownloadJobsTest {
    private lateinit var server: StubServer
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        server.stop()
        // vipState is global, so the paid-reader test's change is undone here.
        VipInfoHolder.vipInfo.vipState = 0
    }

    private fun openList(): NovelDownloadListActivity {
        val c = Robolectric.buildActivity(NovelDownloadListActivity::class.java, Intent().putExtra("gid", "1001"))
        controllers += c
        val a = c.setup().get()
        // The load is done when the adapter holds two rows and the floating group header is
        // visible.
        waitFor { a.listAdapter.itemCount == 2 && a.floatingView.visibility == View.VISIBLE }
        return a
    }

    /** Clicks after the 500 ms click guard has passed. */
    private fun tap(v: View) {
        // A 10 ms margin past the guard keeps the click from being ignored.
        Thread.sleep(510)
        v.performClick()
    }

    private fun text(a: NovelDownloadListActivity, id: Int) = (a.findViewById<View>(id) as TextView).text.toString()

    @Test
    fun listShowsTheBooksGroups() {
        val a = openList()
        val list = a.findViewById<RecyclerView>(R.id.download_list)
        waitFor { list.childCount == 2 }
        // Child 1 is the second group, chapters 4 to 6; the first group shows in the floating
        // header instead.
        assertEquals("第4-6章", (list.getChildAt(1) as TextView).text)
        assertEquals("第1-3章", text(a, R.id.download_floating))
        // The bottom line names the book and its total of 6 chapters.
        waitFor { text(a, R.id.download_bottom) == "《山居岁月》共6章" }
    }

    @Test
    fun batchDownloadFillsTheGroupThenHidesTheActions() {
        val a = openList()
        tap(a.findViewById(R.id.download_batch))
        waitFor { a.actionLayout.visibility == View.GONE }
        assertEquals(View.GONE, a.bottomView.visibility)
        assertEquals("第1-3章  已下载", text(a, R.id.download_floating))
        // The batch writes chapters 1001-1 to 1001-3 with their text, but not 1001-4, which
        // belongs to the next group.
        assertEquals("清晨，老张扛着锄头下了地。", DownloadActions.chapterFile("1001", "1001-1").readText())
        assertTrue(DownloadActions.chapterFile("1001", "1001-3").exists())
        assertTrue(!DownloadActions.chapterFile("1001", "1001-4").exists())
        // Reopened, the list marks what is on disk; close finishes it.
        val b = openList()
        waitFor { b.listAdapter.isAllDownloaded(b.groupKey) }
        waitFor { text(b, R.id.download_floating) == "第1-3章  已下载" && b.actionLayout.visibility == View.GONE }
        tap(b.findViewById(R.id.download_close))
        assertTrue(b.isFinishing)
    }

    @Test
    fun aFailedLoadOrRefreshShowsTheErrorToast() {
        val a = openList()
        server.stop()
        // A refresh with the server down must toast the network error. The toast is then reset, so
        // the fresh screen's failed first load has to raise it again rather than pass on the old
        // one.
        tap(a.findViewById(R.id.download_refresh))
        waitFor { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后再试" }
        ShadowToast.reset()
        controllers += Robolectric.buildActivity(NovelDownloadListActivity::class.java, Intent().putExtra("gid", "1001")).also { it.setup() }
        waitFor { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后再试" }
    }

    @Test
    fun groupExpandsOnceForTwoQuickTapsThenCollapses() {
        val a = openList()
        // The timed tap expands the group to 5 items. The untimed click right after it falls
        // inside the guard and is ignored, so the group stays expanded.
        tap(a.floatingView)
        a.floatingView.performClick()
        assertEquals(5, a.listAdapter.itemCount)
        tap(a.floatingView)
        assertEquals(2, a.listAdapter.itemCount)
    }

    @Test
    fun theSecondGroupDownloadsFromItsRowWithItsVipChapterOnlyForAPaidReader() {
        val a = openList()
        MessageBus.post(VipOpenEvent())
        val list = a.findViewById<RecyclerView>(R.id.download_list)
        waitFor { list.childCount == 2 }
        // Tapping the second row expands the group for chapters 4 to 6 to 5 items and makes it the
        // current group.
        tap(list.getChildAt(1))
        assertEquals(5, a.listAdapter.itemCount)
        tap(a.findViewById(R.id.download_batch))
        // As a free reader, only chapter 5 is written and chapter 6 is skipped, so the header
        // lacks the downloaded mark.
        waitFor { !a.listAdapter.hasPendingTasks() }
        assertTrue(DownloadActions.chapterFile("1001", "1001-5").exists())
        assertFalse(DownloadActions.chapterFile("1001", "1001-6").exists())
        assertEquals("第4-6章", text(a, R.id.download_floating))
        // With vipState 1 and a new VipOpenEvent, a second batch fetches chapter 6 and completes
        // the group, and a newly opened list reports vip.
        VipInfoHolder.vipInfo.vipState = 1
        MessageBus.post(VipOpenEvent())
        tap(a.findViewById(R.id.download_batch))
        waitFor { text(a, R.id.download_floating) == "第4-6章  已下载" }
        assertTrue(DownloadActions.chapterFile("1001", "1001-6").exists())
        assertTrue(openList().listAdapter.vip)
    }

    @Test
    fun eachVideoScreenClaimsItsOwnTaskOnceAndOnlyAFullTask() {
        val ads = AdRequestManager.getInstance()
        // rewards records each claim the screens send; clearing it keeps earlier tests' claims out
        // of the list.
        ads.rewards.clear()
        openVideo(Intent().putExtra("taskId", "t1").putExtra("taskToken", "k1").putExtra("taskType", 3))
        openVideo(Intent().putExtra("taskId", "t2").putExtra("taskToken", "k2").putExtra("taskType", 3))
        // This screen reuses t1 and has no taskToken, so it must add no claim, leaving the two
        // claims from the first two screens, in order.
        openVideo(Intent().putExtra("taskId", "t1").putExtra("taskType", 3))
        assertEquals(listOf("t1 k1 3", "t2 k2 3"), ads.rewards.map { "${it.taskId} ${it.taskToken} ${it.taskType}" })
    }

    /** Opens a video screen after destroying, as Android does, the screens that closed. */
    private fun openVideo(intent: Intent) {
        // Only controllers whose activity is finishing are destroyed and removed, so a screen
        // still open stays alive while the next one starts.
        controllers.removeAll { c -> c.get().isFinishing.also { if (it) c.destroy() } }
        controllers += Robolectric.buildActivity(NovelAdJiliVideoActivity::class.java, intent).also { it.setup() }
    }
}
