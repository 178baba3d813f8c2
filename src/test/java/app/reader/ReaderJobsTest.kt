/*
 * Exercises the ReaderManager singleton together with the reader activities. open() asks the
 * manager to start FBReader and then builds that activity from the intent the app really started,
 * so the activity sees the manager's action and extras. Because each test gets a new application,
 * setUp clears the static appContext before getInstance. The tests cover the open and close
 * lifecycle, settings passed to the engine, bookmark files in the cache directory, chapter lookup
 * and plugin dispatch.
 */
package app.reader

import android.content.Intent
import app.core.main.reader.engine.ReaderEngine
import com.baidu.searchbox.reader.ReaderService
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl
import ext.book.app.reader.ReaderApp
import ext.book.core.text.model.BookModelImpl
import ext.book.core.text.model.ChapterTable
import java.io.File
import org.geometerplus.android.fbreader.FBReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val book = BookInfo().apply { bookId = "42"; bookType = 2 }
    private lateinit var rm: ReaderManager

    @Before
    fun setUp() {
        ReaderManager.appContext = null
        rm = ReaderManager.getInstance(app)
    }

    private fun open() = rm.openBookInFbReader(app, book, false).let {
        Robolectric.buildActivity(FBReader::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun openingABookStartsTheReaderUntilItCloses() {
        val reader = open()
        val intent = reader.get().intent
        assertEquals("com.baidu.searchbox.reader.action.VIEW", intent.action)
        assertEquals("42", (intent.getSerializableExtra("book_info") as BookInfo).bookId)
        // The callback's readerOpen and the manager's isRunning must both be set once the reader
        // activity has been created.
        assertTrue(NovelCoreReaderManagerCallbackImpl.readerOpen && rm.isRunning && rm.bookId == "42")
        rm.openBookInLiteReader(book, true)
        val lite = shadowOf(app).nextStartedActivity
        assertEquals(LiteReaderActivity::class.java.name, lite.component!!.className)
        assertTrue(lite.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(rm.openedInLiteReader && !rm.openedInFbReader)
        rm.exitReader()
        assertTrue(reader.get().isFinishing)
        // isFinishing alone is not enough: the flags are checked only after the activity has gone
        // through pause, stop and destroy.
        reader.pause().stop().destroy()
        assertFalse(NovelCoreReaderManagerCallbackImpl.readerOpen || rm.isRunning)
        // These are the text size level and line space the manager reports once the reader is
        // gone.
        assertEquals(6, rm.textSizeLevel)
        assertEquals(0, rm.lineSpace)
    }

    @Test
    fun settingsRoundTripThroughTheEngine() {
        open()
        // Setting two different values in turn shows the value is read back from the engine, not
        // fixed.
        rm.applyLineSpace(22)
        assertEquals(22, rm.lineSpace)
        rm.applyLineSpace(20)
        assertEquals(20, rm.lineSpace)
        rm.setScrollMode(1)
        assertEquals(1, rm.scrollModeCode)
        rm.setScrollMode(3)
        assertEquals(3, rm.scrollModeCode)
    }

    @Test
    fun bookmarkFileReadsBackAndAMissingOneIsNull() {
        // The file is named "<bookId>_0.bookmark" and holds key=value lines. loadBookmark returns
        // the position value verbatim, and a book with no such file gives null.
        File(app.cacheDir, "42_0.bookmark").writeText("chapter=3\nposition=0,0,120\n")
        assertEquals("0,0,120", rm.loadBookmark(book).position)
        assertNull(rm.loadBookmark(BookInfo().apply { bookId = "7" }))
    }

    @Test
    fun chapterLookupAndProgress() {
        open()
        val engine = ReaderEngine.instance as ReaderApp
        val table = (engine.bookHolder.model as BookModelImpl).chapterTable
        // Fills 150 entries whose JSON cids run from c0 to c149, so each entry's index matches its
        // cid number.
        for (i in 0..149) table.entries += ChapterTable.Entry("{\"cid\":\"c$i\"}", null, 4000)
        // The same cid is found when starting from 30 but not from 0, so the result depends on the
        // first argument as well as the cid.
        assertEquals(120, rm.findChapterIndex(30, "c120"))
        assertEquals(-1, rm.findChapterIndex(0, "c120"))
        rm.updateChapterProgress(2, 0.25f)
        assertEquals(2, rm.currentChapter)
        // Progress 0.25 in chapter 2 gives position 0,0,1000, which matches 0.25 × 4000, the value
        // given to each entry.
        assertEquals("0,0,1000", engine.position)
    }

    @Test
    fun pluginCallsGoByNameAndUnknownOnesGiveNull() {
        open()
        // Plugin calls are matched by their name string; GETBOOKID returns the open book's id.
        assertEquals("42", rm.dispatchPlugin("GETBOOKID"))
        assertNull(rm.dispatchPlugin("noSuchCall"))
    }

    @Test
    fun autoSwitchReachesTheService() {
        rm.enableAutoSwitch(true)
        val intent = shadowOf(app).nextStartedService
        // The flag is checked after startCommand, so it is the service's command handling that
        // sets it, not enableAutoSwitch itself.
        Robolectric.buildService(ReaderService::class.java, intent).create().startCommand(0, 1)
        assertTrue(ReaderService.autoSwitch)
    }
}
