package testutil

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Runs the main looper until the condition holds (work on other threads posts back to it). */
fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("condition not met in time", condition())
}

/** Waits, without running it, until something is posted to the main looper. */
fun waitForPosted() {
    val end = System.currentTimeMillis() + 10000
    while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
}

class TestOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    override fun getLifecycle(): Lifecycle = registry
    fun destroy() {
        registry.currentState = Lifecycle.State.DESTROYED
    }
}

/** Starts the stub server on 127.0.0.1 and points the app's backend setting at it. */
fun startServer(): StubServer = StubServer.start(0).also { System.setProperty("app.backend", it.url()) }
