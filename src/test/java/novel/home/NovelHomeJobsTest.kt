/*
 * Robolectric tests of NovelHomeActivity and NovelTabManager. They cover which tab the home screen
 * opens and how the book store's inner tabs switch. They also check that the shelf lists saved
 * books, that an account change is applied on resume, and how the first-launch guide, the update
 * receiver, the search icon and the bottom tab bar behave. The last test checks the tab type
 * createFragment picks for each TabInfo. open and openStore build the activity and then drain the
 * main looper, because the tested work is posted there.
 */
package novel.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.bookinfo.BookInfo
import core.account.AccountManager
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity
import com.example.novelaarmerge.R
import com.baidu.searchbox.discovery.novel.NovelHomeActivity
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab
import lib.core.novel.reader.IntentUtils
import lib.core.novel.reader.net.config.TimeUtils
import novel.base.offline.NovelOfflineManager
import novel.common.utils.ByteCodec
import novel.home.tab.BookShelfTabFragment
import novel.home.tab.CommonWebTabFragment
import novel.home.tab.EmptyTabFragment
import novel.home.tab.H5TabFragment
import novel.home.tab.NovelHomeFragment
import novel.home.tab.NovelTabManager
import novel.home.tab.TabInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NovelHomeJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Drops the static NovelTabManager instance, so fragments or tabs an earlier test left in
        // it are not seen here.
        NovelTabManager.instance = null
    }

    /**
     * Runs every task due on the main looper; tab switches and other posted work take effect only
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent) = Robolectric.buildActivity(NovelHomeActivity::class.java, intent).setup().get().also { idle() }

    private fun openStore(): NovelHomeFragment {
        // startHome is given the application context, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK; the recorded intent is then opened as a real activity.
        NovelHomeActivity.startHome(app, "novel", NovelHomeActivity.HomeTab.MALE)
        val started = shadowOf(app).nextStartedActivity
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = open(started)
        assertEquals("book_store", activity.tabManager.currentTab)
        return activity.supportFragmentManager.findFragmentByTag("book_store") as NovelHomeFragment
    }

    /**
     * Always uses gid 7.
     */
    private fun shelfBook(name: String) = NovelOfflineManager.getInstance().saveBook(BookInfo().apply { gid = 7; this.name = name }, 1)

    /**
     * Reads the shelf's ListView adapter items in order; the assertions expect each item to equal
     * the book's name.
     */
    private fun names(shelf: BookShelfTabFragment) = (shelf.contentView as ListView).adapter.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    @Test
    fun code901OpensTheBookStoreOnItsMalePage() {
        val store = openStore()
        // The selected index is the MALE ordinal, and the page at index 1 is the one showing.
        assertEquals(NovelHomeFragment.TabType.MALE.ordinal, store.selectedIndex)
        assertTrue(store.tabs[1].showing)
    }

    @Test
    fun aBookStoreViewMadeTwiceLeavesNoEntryOnceDestroyed() {
        val store = openStore()
        val fm = store.requireActivity().supportFragmentManager
        // Detaching and reattaching recreates the fragment's view, so the manager sees a second
        // view creation; one removal must still leave no entry.
        fm.beginTransaction().detach(store).commitNow()
        fm.beginTransaction().attach(store).commitNow()
        fm.beginTransaction().remove(store).commitNow()
        assertFalse(NovelTabManager.getInstance().fragments.contains(store))
    }

    @Test
    fun aNewIntentsDataIsHandled() {
        val home = Robolectric.buildActivity(NovelHomeActivity::class.java, Intent(app, NovelHomeActivity::class.java)).setup()
        // newIntent on an already running activity must still hand its data string to
        // IntentUtils.pendingData.
        home.newIntent(Intent(app, NovelHomeActivity::class.java).setData(Uri.parse("novel://book/7")))
        assertEquals("novel://book/7", IntentUtils.pendingData)
    }

    @Test
    fun aBookStoreTabSwitchShowsTheNewTabAndHidesTheOld() {
        val store = openStore()
        (store.tabHost.pagerTabBar.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        assertEquals(2, store.selectedIndex)
        assertTrue(store.tabs[2].showing)
        assertFalse(store.tabs[1].showing)
    }

    @Test
    fun theShelfOpensOnAMissingParam() {
        shelfBook("三体")
        // Without a tab parameter the home screen opens on the shelf tab.
        val activity = open(Intent(app, NovelHomeActivity::class.java))
        assertEquals("shelf", activity.tabManager.currentTab)
        assertEquals(listOf("三体"), names(activity.supportFragmentManager.findFragmentByTag("shelf") as BookShelfTabFragment))
    }

    @Test
    fun onResumeASignedOutReadersShelfPassesToAnonymous() {
        AccountManager().setUid("u1")
        NovelOfflineManager.getInstance().saveBook(BookInfo().apply { gid = 3; uid = "u1" }, 1)
        val home = Robolectric.buildActivity(NovelHomeActivity::class.java, Intent(app, NovelHomeActivity::class.java)).setup()
        // The user signs out after the book was saved under uid u1; on the next resume the book
        // must pass to the anonymous uid.
        AccountManager().setUid(null)
        home.pause().resume()
        assertEquals("anonymous", NovelOfflineManager.getInstance().getBookByGid(3).uid)
    }

    @Test
    fun theFirstLaunchGuideShowsItsPageAndDotUntilTapped() {
        val decor = open(Intent(app, NovelHomeActivity::class.java)).window.decorView as ViewGroup
        // On first launch the guide shows one page and one dot; tapping the page removes the
        // guide, dots included.
        assertEquals(1, decor.findViewById<ViewGroup>(R.id.novel_tab_introduce_dots).childCount)
        val pager = decor.findViewById<androidx.viewpager.widget.ViewPager>(R.id.novel_tab_introduce_viewPager)
        assertEquals(1, pager.adapter!!.count)
        pager.getChildAt(0).performClick()
        assertNull(decor.findViewById(R.id.novel_tab_introduce_dots))
    }

    @Test
    fun theCardReceiverListensOnlyWhileResumed() {
        val home = Robolectric.buildActivity(NovelHomeActivity::class.java, Intent(app, NovelHomeActivity::class.java)).setup()
        val update = Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE")
        // setup ends in the resumed state, where one receiver matches the action; after pause none
        // does.
        assertEquals(1, shadowOf(app).getReceiversForIntent(update).size)
        home.pause()
        assertEquals(0, shadowOf(app).getReceiversForIntent(update).size)
    }

    @Test
    fun theSearchIconStartsTheSearchScreenWithTheUrl() {
        val activity = open(Intent(app, NovelHomeActivity::class.java))
        activity.actionBarHelper.actionBar.rightImgZone1.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DiscoveryNovelSecondActivity::class.java.name, intent.component!!.className)
        // The search URL is the base URL plus /search; the search screen then loads it with a data
        // parameter of percent-encoded JSON appended.
        assertEquals(TimeUtils.getBaseUrl() + "/search", intent.getStringExtra("key_request_url"))
        val search = Robolectric.buildActivity(DiscoveryNovelSecondActivity::class.java, intent).setup().get()
        assertEquals("搜索", search.createActionBarHelper().actionBar.title.text)
        val web = (search.contentView as ViewGroup).getChildAt(1) as WebView
        assertEquals(TimeUtils.getBaseUrl() + "/search&data=%7B%22fromaction%22%3A%22novel%22%7D", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun switchingTabsRepaintsTheBarAndRecordsTheClick() {
        val activity = open(Intent(app, NovelHomeActivity::class.java))
        val bar = activity.actionBarHelper.actionBar
        val tabs = activity.tabManager.tabHost.tabWidget
        // leftSecond shows on the shelf tab, hides on the book store tab and shows again on
        // return; each click needs idle() before the bar changes.
        assertEquals(View.VISIBLE, bar.leftSecond.visibility)
        tabs.getChildTabViewAt(1).performClick()
        idle()
        assertEquals("book_store", activity.tabManager.currentTab)
        assertEquals(View.GONE, bar.leftSecond.visibility)
        // The switch logs a stat line under the novel_stat tag whose value is the tab's tag.
        assertTrue(ShadowLog.getLogsForTag("novel_stat").any { it.msg.contains("\"value\":\"book_store\"") })
        tabs.getChildTabViewAt(0).performClick()
        idle()
        assertEquals(View.VISIBLE, bar.leftSecond.visibility)
    }

    @Test
    fun createFragmentGivesEachKindOfTabInfoItsTab() {
        fun info(scheme: String, enabled: String?, sub: String?) = TabInfo().also { it.scheme = scheme; it.enabled = enabled; it.subType = sub }
        val manager = NovelTabManager.getInstance()
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        // The TabInfos are, in order: na enabled, h5 vip, h5 rank, na disabled. Each fragment is
        // added to an activity before its tab is read.
        val made = listOf(info("na", "1", null), info("h5", null, "vip"), info("h5", null, "rank"), info("na", "0", null))
            .map { manager.createFragment(it).also { fragment -> fm.beginTransaction().add(android.R.id.content, fragment).commitNow() } }
        assertEquals(listOf(BookShelfTabFragment::class, CommonWebTabFragment::class, H5TabFragment::class, EmptyTabFragment::class), made.map { it::class })
        assertTrue(made[0].tab is NovelBookShelfTab)
        assertSame(made[0].tab, manager.findBookShelfTab())
        // Both h5 kinds get a NovelCommonWebTab whose URL is the base URL plus the subtype, even
        // though they are different fragment classes.
        assertEquals(TimeUtils.getBaseUrl() + "/vip", (made[1].tab as NovelCommonWebTab).url)
        assertEquals(TimeUtils.getBaseUrl() + "/rank", (made[2].tab as NovelCommonWebTab).url)
        assertNull(made[3].tab)
        assertNull(manager.createFragment(null))
        shelfBook("活着")
        // Posting BookShelfAddEvent makes the attached shelf reload its list, so the newly saved
        // book shows up.
        ByteCodec.post(BookShelfAddEvent())
        assertEquals(listOf("活着"), names(made[0] as BookShelfTabFragment))
        fm.beginTransaction().remove(made[0]).commitNow()
        // Once the shelf fragment is removed, the manager no longer returns its tab.
        assertNull(manager.findBookShelfTab())
    }
}
