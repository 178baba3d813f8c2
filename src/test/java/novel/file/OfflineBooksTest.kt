/*
 * Robolectric tests for how NovelFileUtils moves offline books out of legacy storage and later
 * deletes the originals. legacyBook seeds each book in three legacy places: a chapter folder, a
 * catalog folder and a text file. It also inserts a DownloadsProvider row for the text file and
 * saves the book to the shelf, linked to that row by downloadId. The assertions expect
 * moveOfflineBooks and deleteOfflineBooks to change nothing when called on the main thread and to
 * act only on a worker thread. The move leaves gid, catalog and copy records behind, and the
 * delete clears them.
 */
package novel.file

import android.content.ContentUris
import android.content.ContentValues
import app.bookinfo.BookInfo
import app.core.lib.base.provider.DownloadsProvider
import app.core.lib.util.FilePathUtils
import java.io.File
import novel.base.offline.NovelOfflineManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineBooksTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Legacy root of the catalog cache; each book has a subfolder here named by its gid, which the
     * delete tests check for.
     */
    private val legacyCatalog = StoragePaths.getLegacyPath("/examplecorp/searchbox/download_novel_cache")

    @Before
    fun setUp() {
        // Grants every permission NovelFileUtils lists for storage, so the code under test finds
        // them granted.
        shadowOf(app).grantPermissions(*NovelFileUtils.storagePermissions)
    }

    /**
     * Kotlin's run scope function, not Thread.run, so the job really runs on the new thread; join
     * blocks the test until it ends.
     */
    private fun onWorker(job: () -> Unit) = Thread(job).run { start(); join() }

    /**
     * Creates missing parent folders first and returns the written File, so callers can compare
     * paths or check it later.
     */
    private fun write(path: String, text: String) = File(path).apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * Status defaults to 200; the last test passes 192 and expects that book to stay where it is.
     */
    private fun legacyBook(gid: Long, status: Int = 200): File {
        write(FilePathUtils.getLegacyBookFolder(gid) + "/ch/1", "chapter $gid")
        write("$legacyCatalog/$gid/catalog", "catalog $gid")
        val file = write(StoragePaths.getLegacyOfflineBookDir() + "/$gid.txt", "book $gid")
        val row = app.contentResolver.insert(DownloadsProvider.CONTENT_URI, ContentValues().apply {
            put("_data", file.path); put("status", status); put("is_visible_in_downloads_ui", 1)
        })!!
        // downloadId is the new row's id, which is how the move later finds the row whose _data it
        // rewrites.
        val book = BookInfo().apply { this.gid = gid; downloadId = ContentUris.parseId(row) }
        NovelOfflineManager.getInstance().saveBook(book, NovelOfflineManager.STATE_SHELF)
        return file
    }

    /**
     * Reads every row's _data ordered by _id, so the list follows insertion order: book 1's row,
     * then book 2's.
     */
    private fun downloads() = app.contentResolver.query(DownloadsProvider.CONTENT_URI, arrayOf("_data"), null, null, "_id")!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun movesOneLegacyBookThenDeletesItsOriginals() {
        val first = legacyBook(1)
        val second = legacyBook(2)
        // A main-thread call leaves the gid records null, not empty.
        NovelFileUtils.moveOfflineBooks(1)
        assertNull(NovelFileUtils.getOfflineGidRecords())

        // With a count of 1 only gid 1 moves; book 2 gets no folder under the new location.
        onWorker { NovelFileUtils.moveOfflineBooks(1) }
        val moved = File(StoragePaths.getOfflineBookDir(), "1.txt")
        assertEquals("book 1", moved.readText())
        assertEquals("chapter 1", File(FilePathUtils.getBookFolder(1) + "/ch/1").readText())
        assertEquals("catalog 1", File(StoragePaths.getStoragePath("download_novel_cache") + "/1/catalog").readText())
        assertFalse(File(FilePathUtils.getBookFolder(2)).exists())
        // Book 1's row now points at the moved file, and book 2's row keeps its legacy path.
        assertEquals(listOf(moved.path, second.path), downloads())
        assertEquals(listOf(1L), NovelFileUtils.getOfflineGidRecords())
        assertEquals(listOf(1L), NovelFileUtils.getOfflineCatalogGidRecords())
        // The copy record holds the legacy text file's path, which the delete below removes.
        assertEquals(listOf(first.path), NovelFileUtils.getOfflineCopyRecords())

        // On the main thread the delete leaves the original in place.
        NovelFileUtils.deleteOfflineBooks()
        assertTrue(first.exists())
        onWorker { NovelFileUtils.deleteOfflineBooks() }
        assertFalse(first.exists())
        assertFalse(File(FilePathUtils.getLegacyBookFolder(1)).exists())
        assertFalse(File("$legacyCatalog/1").exists())
        // Only recorded books are deleted, so book 2's legacy file and catalog survive.
        assertTrue(second.exists() && File("$legacyCatalog/2").exists())
        // After the delete the records read as empty lists rather than null.
        assertEquals(emptyList<Long>(), NovelFileUtils.getOfflineGidRecords())
        assertEquals(emptyList<Long>(), NovelFileUtils.getOfflineCatalogGidRecords())
        assertEquals(emptyList<String>(), NovelFileUtils.getOfflineCopyRecords())
        assertEquals("book 1", moved.readText())
    }

    @Test
    fun aFailedChapterCopyRecordsNothingToDelete() {
        legacyBook(1)
        // A directory at the path where the chapter file would be copied makes that copy fail.
        File(FilePathUtils.getBookFolder(1) + "/ch/1").mkdirs()
        onWorker { NovelFileUtils.moveOfflineBooks(1) }
        assertNull(NovelFileUtils.getOfflineGidRecords())
    }

    @Test
    fun anUnfinishedDownloadStaysWhileFinishedOnesMove() {
        val unfinished = legacyBook(1, 192)
        legacyBook(2)
        // A count of 10 is more than there are books; book 1 is skipped and book 2 still moves,
        // and its row alone is rewritten.
        onWorker { NovelFileUtils.moveOfflineBooks(10) }
        assertFalse(File(StoragePaths.getOfflineBookDir(), "1.txt").exists())
        assertEquals(listOf(unfinished.path, File(StoragePaths.getOfflineBookDir(), "2.txt").path), downloads())
        assertEquals(listOf(2L), NovelFileUtils.getOfflineGidRecords())
    }
}
