/*
 * Tests ReadFlowManager, which collects reading time for the open book, stores it per book and
 * account through ReadFlowDbHelper and NovelOfflineManager, and uploads it to the stub server.
 * setUp opens the reader callback and clears the static singletons and the uploading flag before
 * getting a fresh manager, so counts and uploads do not leak between tests. Stored time is read
 * from the first object of a shelf book's readDurationJson array: new_duration holds unsent
 * seconds and history_duration holds uploaded ones.
 */
package app.readflow

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import app.novel.core.business.common.reward.ReadRewardRequester
import app.bookinfo.BookInfo
import app.novel.core.reader.PrefsUtil
import com.baidu.searchbox.discovery.novel.NovelHomeActivity
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl
import com.baidu.searchbox.story.readflow.ReadFlowForCouponViewManager
import core.account.AccountManager
import novel.base.offline.NovelOfflineManager
import novel.home.tab.BookShelfTabFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testutil.startServer
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class ReadFlowJobsTest {
    private lateinit var server: StubServer
    private lateinit var manager: ReadFlowManager
    private val reader = NovelCoreReaderManagerCallbackImpl()

    @Before
    fun setUp() {
        server = startServer()
        // The manager starts a flow only while the reader is open, as the last flow test shows
        // after onDestroy.
        reader.onCreateReader(RuntimeEnvironment.getApplication(), null)
        ReadFlowManager.instance = null
        ReadFlowManager.uploading = false
        ReadFlowDbHelper.instance = null
        // getInstance has to follow the resets, or it would return the previous test's instance.
        manager = ReadFlowManager.getInstance()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Throws, and so fails the test, if the book's duration JSON is absent or empty.
     */
    private fun entry(gid: Long): JSONObject =
        JSONArray(NovelOfflineManager.getInstance().getBookByGid(gid).readDurationJson).getJSONObject(0)

    private fun onShelf(gid: Long) =
        NovelOfflineManager.getInstance().saveBook(BookInfo().apply { this.gid = gid }, NovelOfflineManager.STATE_SHELF)

    /**
     * Plants an unsent total without a flow: it sets the account, shelves the book, then writes
     * the seconds through the database helper.
     */
    private fun stored(uid: String, gid: Long, seconds: Long) {
        AccountManager().setUid(uid)
        onShelf(gid)
        ReadFlowDbHelper.getInstance().updateReadDuration(seconds, gid)
    }

    @Test
    fun pageTurnsAndEndWriteTheCappedTotal() {
        AccountManager().setUid("u1")
        manager.startReadFlow(7, false, "1")
        // Turns of 10, 100 and 5 seconds must total 45, which fits a cap of 30 on the middle turn:
        // 10 + 30 + 5.
        manager.addReadFlow(10, 7)
        manager.addReadFlow(100, 7)
        manager.addReadFlow(5, 7)
        waitFor { manager.pendingReadTime == 45L }
        // Ending with 0 adds nothing, so the stored total is the pending 45, recorded under
        // account u1.
        manager.endReadFlow(0, false)
        assertEquals("u1", entry(7).getString("account"))
        assertEquals(45, entry(7).getLong("new_duration"))
    }

    @Test
    fun passingATierUploadsAndMovesTheTimeIntoHistory() {
        AccountManager().setUid("u2")
        onShelf(8)
        // A cached week record is set directly, so the manager has week data without fetching it.
        manager.weekReadInfo = ReadFlowInfo().apply { readRecords = JSONArray("[{\"readtime\":60}]") }
        manager.startReadFlow(8, false, "1")
        // Ending with 200 and true triggers an upload. Once it succeeds, the 200 seconds move from
        // new_duration to history_duration, the week time reads 200 and the counter is back at 0.
        manager.endReadFlow(200, true)
        waitFor { entry(8).getLong("history_duration") == 200L }
        assertEquals(0, entry(8).getLong("new_duration"))
        assertEquals(200, manager.taskInfo.weekReadTime)
        assertEquals(0, manager.readTimeCounter.get())
    }

    @Test
    fun aFailedUploadChangesNothing() {
        stored("u3", 9, 50)
        // With the server stopped the upload fails: lastUploadTime still advances and uploading is
        // cleared, but the stored 50 seconds stay unsent.
        server.stop()
        ReadFlowDbHelper.getInstance().uploadReadSum(false, 0)
        waitFor { manager.lastUploadTime > 0 && !ReadFlowManager.uploading }
        assertEquals(50, entry(9).getLong("new_duration"))
    }

    @Test
    fun anUploadReloadsTheShelfAndFetchesTheTiersReached() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(NovelHomeActivity::class.java, Intent(app, NovelHomeActivity::class.java)).setup().get()
        val shelf = (home.supportFragmentManager.findFragmentByTag("shelf") as BookShelfTabFragment).contentView as ListView
        stored("u6", 11, 700)
        ReadFlowDbHelper.getInstance().uploadReadSum(false, 0)
        // The shelf list and the reward info both fill in asynchronously after the upload, so the
        // test polls both.
        waitFor { shelf.adapter.count == 1 && ReadRewardRequester.getInstance().getRewardInfo(app)?.count == 1 }
        stored("u6", 12, 1200)
        // Cleared so the second upload is not held back by the first one's timestamp; the larger
        // total then raises the reward count from 1 to 2.
        manager.lastUploadTime = 0
        ReadFlowDbHelper.getInstance().uploadReadSum(false, 0)
        waitFor { ReadRewardRequester.getInstance().getRewardInfo(app)?.count == 2 }
    }

    @Test
    fun actionClickUploadsAndOpensTheScheme() {
        stored("u4", 10, 70)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ReadFlowForCouponViewManager(activity)
        view.load()
        waitFor { manager.weekReadInfo != null }
        // The click comes only after weekReadInfo has loaded. It uploads the 70 stored seconds and
        // opens the coupon URL.
        view.view.action.performClick()
        waitFor { entry(10).getLong("history_duration") == 70L }
        assertEquals("https://readingnews.appbackend.example/novel/coupon", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun types4And5AndAClosedReaderStartNothing() {
        // Types "4" and "5" never start a flow, and neither does type "1" once the reader callback
        // has been destroyed.
        manager.startReadFlow(7, false, "4")
        manager.startReadFlow(7, false, "5")
        assertFalse(manager.flowing)
        reader.onDestroy()
        manager.startReadFlow(7, false, "1")
        assertFalse(manager.flowing)
    }

    @Test
    fun theCachedWeekAndTaskInfoStayForTheSameReaderOnly() {
        AccountManager().setUid("u7")
        manager.startReadFlow(7, false, "1")
        manager.weekReadInfo = ReadFlowInfo()
        manager.taskInfo = WeekReadInfo()
        assertTrue(manager.getWeekReadInfo() != null && manager.getTaskInfo() != null)
        // Changing the account makes both cached getters return null, even though the fields were
        // set just before.
        AccountManager().setUid("u8")
        assertTrue(manager.getWeekReadInfo() == null && manager.getTaskInfo() == null)
    }

    @Test
    fun h5ExchangesOfTheReaderAndTheReadTask() {
        AccountManager().setUid("u5")
        manager.startReadFlow(7, false, "1")
        // Only the update whose uid matches the signed-in account counts, so 600 is exchanged and
        // 1800 is not.
        manager.onH5ReadTimeUpdate(600, "u5")
        manager.onH5ReadTimeUpdate(1800, "other")
        assertTrue(manager.isTimeExchanged(600) && manager.isAllExchanged())
        assertFalse(manager.isTimeExchanged(1800))
        manager.markReadTaskDone()
        // The done flag is kept inside the "pref_new_user" JSON preference, under the key "read".
        assertTrue(PrefsUtil.getJson("pref_new_user", "read").getBoolean("pref_json_read_task_done"))
    }
}
