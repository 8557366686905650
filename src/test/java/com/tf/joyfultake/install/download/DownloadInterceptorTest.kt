/*
 * Checks DownloadInterceptor's progress reporting against a local JDK HttpServer that serves a
 * fixed 20000-byte body. The listener keeps only the onProgress values. The test reads the whole
 * body synchronously. It then shows that no progress arrives until the main looper is idled, so
 * the reports are posted to the main thread, and that they rise to 100.
 */
package com.tf.joyfultake.install.download

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownloadInterceptorTest {
    private lateinit var server: HttpServer
    private val progress = ArrayList<Int>()
    private val listener = object : FileProgressListener {
        override fun onStart() {}
        override fun onSuccess(savePath: String) {}
        override fun onFail(message: String) {}
        override fun onProgress(progress: Int) { this@DownloadInterceptorTest.progress.add(progress) }
        override fun onFinish() {}
    }

    @Before
    fun start() {
        // Port 0 takes any free port, which the test reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/file") { exchange ->
            val bytes = ByteArray(20000) { it.toByte() }
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun bodyReadReportsRisingPercentOnTheMainThreadUpTo100() {
        val client = OkHttpClient.Builder().addInterceptor(DownloadInterceptor(listener)).build()
        val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/file").build()
        val bytes = client.newCall(request).execute().body()!!.bytes()
        assertEquals(20000, bytes.size)
        // No entries right after bytes() shows the progress calls were posted to the looper and
        // not made on the reading thread.
        assertEquals(0, progress.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, progress.last())
        // Equality with its sorted copy asserts that the percentages never go down.
        assertEquals(progress.sorted(), progress)
    }
}
