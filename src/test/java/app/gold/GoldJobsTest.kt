/*
 * Robolectric tests that run the factory's joke, level and reward managers against a stub server
 * started before each test and stopped after it. Callbacks append what they receive to lists. The
 * tests then wait with waitFor, or sleep and idle the main looper, before asserting on those
 * lists.
 */
package app.gold

import android.os.Looper
import app.base.core.MyFactory
import app.gold.joke.JokeCallback
import app.gold.joke.JokeManager
import app.gold.level.LevelListener
import app.gold.level.LevelManager
import app.gold.reward.GoldRewardReceiver
import app.gold.reward.RewardManager
import app.gold.reward.RewardType
import app.main.util.Level
import app.main.util.LevelStore
import cm.largeboard.bean.JokeBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testutil.startServer
import testutil.TestOwner
import testutil.waitFor
import testutil.waitForPosted

@RunWith(RobolectricTestRunner::class)
class GoldJobsTest {
    private lateinit var server: StubServer
    /**
     * Listeners and reward requests are registered under this owner, and three of the four tests
     * destroy it at the end.
     */
    private val owner = TestOwner()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The factory's joke manager, each answer it gives written to events. */
    private fun jokes(events: MutableList<String>) = MyFactory.getInstance().createInstance(JokeManager::class.java).also {
        it.addListener(owner, object : JokeCallback() {
            override fun onRefreshed(jokes: List<JokeBean>) { events += "refreshed " + jokes.map { it.id } }
            override fun onMoreLoaded(jokes: List<JokeBean>) { events += "more " + jokes.map { it.id } }
            override fun onLoadFailed() { events += "failed" }
        })
    }

    @Test
    fun jokesPageThroughTheBackendThenFail() {
        val events = ArrayList<String>()
        val manager = jokes(events)
        manager.refresh()
        // Waiting for each new event before the next call keeps events in call order.
        waitFor { events.size == 1 }
        manager.loadMore()
        waitFor { events.size == 2 }
        // With the server down, the next loadMore must end in exactly one failed event.
        server.stop()
        manager.loadMore()
        waitFor { events.size == 3 }
        server = startServer()
        manager.loadMore()
        waitFor { events.size == 4 }
        // Pages hold ten jokes; after the failure, paging resumes at 21 and the last page holds 21
        // to 25.
        assertEquals(listOf("refreshed " + (1..10).toList(), "more " + (11..20).toList(), "failed", "more " + (21..25).toList()), events)
        owner.destroy()
    }

    @Test
    fun aRefreshAnsweredAfterALoadMoreStillReplacesTheList() {
        val events = ArrayList<String>()
        val manager = jokes(events)
        manager.refresh()
        manager.loadMore()
        waitFor { events.size == 2 }
        // Compared as a set, because the two answers may come in either order.
        assertEquals(setOf("refreshed " + (1..10).toList(), "more " + (11..20).toList()), events.toSet())
        owner.destroy()
    }

    @Test
    fun levelIsSavedBeforeListenersHearOfIt() {
        val seen = ArrayList<Level?>()
        val manager = MyFactory.getInstance().createInstance(LevelManager::class.java)
        manager.addListener(owner, object : LevelListener {
            // Reading LevelStore inside the callback shows what was saved by the time listeners
            // were called.
            override fun onLevelUpdated() { seen += LevelStore.get() }
        })
        manager.onLevelChanged(Level(3, "gold"))
        // Asserted with no wait, so the callback must have run inside onLevelChanged.
        assertEquals(listOf(Level(3, "gold")), seen)
        owner.destroy()
    }

    @Test
    fun receiveGoldCallsBackOnceForItsOwnType() {
        val results = ArrayList<List<Any>>()
        // Another type's result arrives first: it ends the request without a callback.
        MyFactory.sInstance.createInstance(RewardManager::class.java).receiveGold(RewardType.TASK, 1, 5)
        waitForPosted()
        GoldRewardReceiver.create().receiveGold(owner, RewardType.SIGN_IN_TYPE, 1, 10) { success, earned, bonus -> results += listOf(success, earned, bonus) }
        // Sleeping, then running the main looper's queued work, gives a late callback time to
        // appear before asserting that none came.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), results)

        val receiver = GoldRewardReceiver.create()
        receiver.receiveGold(owner, RewardType.SIGN_IN_TYPE, 2, 10, 3) { success, earned, bonus -> results += listOf(success, earned, bonus) }
        waitFor { results.size == 1 }
        // A second request on the same receiver, after which results must still hold only the
        // first answer.
        receiver.receiveGold(owner, RewardType.SIGN_IN_TYPE, 2, 10, 3) { success, earned, bonus -> results += listOf(success, earned, bonus) }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(true, 10, 3)), results)
    }
}
