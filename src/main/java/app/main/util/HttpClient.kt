/*
 * Sends form-encoded POST requests and reads the reply as text. request runs post on a pooled
 * worker thread. It hands back the body, or null for an exception or a non-200 status, on the main
 * thread. post itself blocks, so it must not be called on the main thread.
 */
package app.main.util

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Posts form parameters on a worker thread; the callback gets the body, or null on any failure, on the
 * main thread.
 */
object HttpClient {
    /**
     * A cached pool gives each request an idle or a new thread, so requests run side by side and
     * replies can arrive in any order.
     */
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun request(url: String, params: Map<String, Any>, callback: (String?) -> Unit) {
        executor.execute {
            val body = try {
                post(url, params)
            } catch (e: Exception) {
                null
            }
            // Posting to the main looper lets callbacks touch views and state used by the UI.
            mainHandler.post { callback(body) }
        }
    }

    fun post(url: String, params: Map<String, Any>): String? {
        // Keys go in as they are and values are UTF-8 URL-encoded. For example, type 1 and
        // sub_type 2 give type=1&sub_type=2.
        val form = params.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Also runs on the early null return and when an exception is thrown, so the
            // connection is released either way.
            connection.disconnect()
        }
    }
}
