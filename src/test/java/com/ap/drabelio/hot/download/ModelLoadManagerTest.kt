/*
 * Tests ModelLoadManager.download against a local server whose address ZolozEnvironment hands out.
 * A checked download fetches a model once and then answers from its cache. A refused one ends in
 * an error, and an unchecked one answers at once with no file.
 */
package com.ap.drabelio.hot.download

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.alipay.zoloz.config.ZolozEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModelLoadManagerTest {
    /**
     * Each test instance starts its own server, which is closed after the test, so request counts
     * start at zero.
     */
    private val server = StandInServer().start()

    init {
        ZolozEnvironment.getInstance().init(RuntimeEnvironment.getApplication())
        ZolozEnvironment.getInstance().setServerUrl("${server.url}/ekyc")
    }

    @After
    fun stopServer() = server.close()

    /** What a caller hears, in order. */
    private class Heard : ModelDownloadListener {
        val calls = mutableListOf<String>()
        override fun onSuccess(modelName: String, fileFullName: String?) { calls += "success $fileFullName" }
        override fun onError(modelName: String, throwable: Throwable) { calls += "error ${throwable.javaClass.simpleName}" }
        // Progress is ignored; only the start and the final outcome are recorded, in order.
        override fun onProgress(modelName: String, total: Long, sofar: Long) {}
        override fun onStart() { calls += "start" }
    }

    private fun download(needCheck: Boolean, name: String): Heard {
        val heard = Heard()
        ModelLoadManager.getInstance().download(needCheck, name, heard)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper so anything posted there runs, and sleeps briefly so background
        // work advances. It stops when an outcome arrives or ten seconds pass.
        while (heard.calls.none { it.startsWith("success") || it.startsWith("error") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return heard
    }

    /**
     * Counts requests for the face model, which the configured base URL sends to /ekyc/model/face.
     */
    private val modelRequests get() = server.requests.count { it.path == "/ekyc/model/face" }

    @Test
    fun aModelIsDownloadedOnceAndThenTakenFromTheCache() {
        val first = download(true, "face")
        assertEquals("start", first.calls[0])
        val path = first.calls[1].removePrefix("success ")
        assertTrue(File(path).readBytes().contentEquals(File("stubs/standin/models/face").readBytes()))
        // The second call gives no start and reuses the same file.
        assertEquals(listOf("success $path"), download(true, "face").calls)
        assertEquals(1, modelRequests)
    }

    @Test
    fun aModelThatTheServerRefusesEndsInAnError() {
        assertEquals(listOf("start", "error FileDownloadFailedException"), download(true, "doc").calls)
    }

    @Test
    fun withoutTheCheckItAnswersAtOnceWithNoFile() {
        assertEquals(listOf("success null"), download(false, "face").calls)
        assertEquals(0, modelRequests)
    }
}
