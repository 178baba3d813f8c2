/*
 * Checks three loader helpers under Robolectric. LaunchPayload exposes parsed JSON only for
 * well-formed text. IntentResolveTask, run on its own thread, writes the first candidate the
 * package manager can resolve into a shared one-slot array and then releases a latch. castAs
 * passes the reified type's Class to a Castable.
 */
package app.intent

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.intent.loader.IntentResolveTask
import app.intent.loader.LaunchPayload
import app.typed.Castable
import app.typed.castAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class LoaderJobsTest {

    @Test
    fun launchPayloadParsesJsonAndLeavesBadTextNull() {
        assertEquals(901, LaunchPayload("{\"tab\":901}", null).json.getInt("tab"))
        assertNull(LaunchPayload("", null).json)
        assertNull(LaunchPayload("{not json", null).json)
    }

    @Test
    fun intentResolveTaskPicksTheFirstStartableCandidate() {
        val context = RuntimeEnvironment.getApplication()
        val unknown = Intent("no.such.action")
        val startable = Intent("open.book").setPackage(context.packageName)
        shadowOf(context.packageManager).addResolveInfoForIntent(startable, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = context.packageName; name = "Reader" }
        })
        // Each case pairs candidates with the expected result: from [unknown, startable] the task
        // must skip the first and return that same startable instance, while [unknown] alone must
        // leave the slot null.
        for ((candidates, expected) in listOf(arrayListOf(unknown, startable) to startable, arrayListOf(unknown) to null)) {
            val results = arrayOfNulls<Intent>(1)
            val latch = CountDownLatch(1)
            Thread(IntentResolveTask(results, candidates, context, latch)).start()
            // The latch is the only handshake with the worker, so the task has to count it down
            // even when nothing resolves, or this wait never returns.
            latch.await()
            assertSame(expected, results[0])
        }
    }

    @Test
    fun castAsAsksTheCastableForTheReifiedType() {
        val castable = object : Castable {
            override fun <T> castTo(clazz: Class<T>): T = clazz.cast("text")
        }
        assertEquals("text", castAs<String>(castable))
    }
}
