/*
 * Robolectric tests of WebContainerKit and its WebCActivity pages. Before each test MainActivity
 * is set up and a new kit becomes the shared instance. Pages are built as PortraitWebCActivity
 * from an intent carrying a url and sessionId. Messages reach a page through the object it
 * registers as DrabelioJSBridge, and answers are read back from the last javascript: URL the page
 * loaded.
 */
package com.drabelio.webcontainer

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import my.garvivia.app.MainActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var kit: WebContainerKit

    @Before
    fun appStartedAndFreshContainer() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        kit = WebContainerKit()
        WebContainerKit.setInstance(kit)
    }

    private fun page(intent: Intent) = Robolectric.buildActivity(PortraitWebCActivity::class.java, intent).setup()

    /**
     * Posts the message as the page's script would, then idles the main looper so work posted
     * there runs before the test checks.
     */
    private fun call(page: WebCActivity, message: String) {
        (shadowOf(page.webView).getJavascriptInterface("DrabelioJSBridge") as WebCActivity).postMessage(message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the page's last javascript: URL, which is AlipayJSBridge._invokeJS("<its JSON>"). */
    private fun invoked(page: WebCActivity): Any? {
        val url = shadowOf(page.webView).lastLoadedUrl
        val prefix = "javascript:AlipayJSBridge._invokeJS("
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"))
        // The argument is a quoted JSON string whose content is the message JSON, so the first
        // parse yields a String and the second yields the message.
        return JSON.parse(JSON.parse(url.substring(prefix.length, url.length - 1)) as String)
    }

    @Test
    fun offlineBundleIsUnzippedAndPagesLoadTheirCopy() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("index.html")); it.write("<html></html>".toByteArray()) }
        }.toByteArray()
        // Any raw resource opened through this context yields the zip bytes, so init with id 42
        // reads the one-entry bundle whatever the id.
        val bundled = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun openRawResource(id: Int) = ByteArrayInputStream(zip)
            }
        }
        kit.init(bundled, 42)
        val url = "https://h5.example/app/index.html?lang=en"
        val deadline = System.currentTimeMillis() + 10_000
        // The cache URL stays empty until unzipping is done, so this polls for up to ten seconds.
        while (kit.offlineManager.getCacheUrl(url).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val local = app.filesDir.path + "/config/ekyc_web/index.html"
        // Only bundled files are served. The host and path are replaced by the local copy and the
        // query is kept, so app/index.html?lang=en becomes
        // <filesDir>/config/ekyc_web/index.html?lang=en.
        assertEquals("$local?lang=en", kit.offlineManager.getCacheUrl(url))
        assertEquals("", kit.offlineManager.getCacheUrl("https://h5.example/app/other.html"))
        assertEquals("file://$local?lang=en", shadowOf(page(Intent().putExtra("url", url)).get().webView).lastLoadedUrl)
    }

    @Test
    fun openUrlOpensThePageScreenOfTheOrientation() {
        kit.init(app)
        // No bundle opens the portrait screen, landscape opens the landscape one, and auto opens
        // the plain WebCActivity, whose manifest orientation is unspecified.
        val opened = listOf(null, "landscape", "auto").map { orientation ->
            kit.openUrl("https://h5.example/a.html", orientation?.let { Bundle().apply { putString("landscape", it) } })
            shadowOf(app).nextStartedActivity.also { assertEquals("https://h5.example/a.html", it.getStringExtra("url")) }.component!!
        }
        assertEquals(listOf(PortraitWebCActivity::class.java, LandscapeWebCActivity::class.java, WebCActivity::class.java).map { it.name },
            opened.map { it.className })
        val orientation = { c: ComponentName -> app.packageManager.getActivityInfo(c, 0).screenOrientation }
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED), opened.map(orientation))
    }

    @Test
    fun pushWindowOpensTheNextPageWhosePopResumesThePageWithItsData() {
        kit.init(app)
        val first = page(Intent().putExtra("url", "https://h5.example/app/index.html"))
        (shadowOf(first.get().webView).getJavascriptInterface("DrabelioJSInterface") as DrabelioJSInterface)
            .call("HummerFoundation", "{\"action\":\"startEkyc\"}")
        // The startEkyc call shows this toast, trailing space included.
        assertEquals("start Ekyc ", ShadowToast.getTextOfLatestToast())
        call(first.get(), "{\"action\":\"pushWindow\",\"param\":{\"param\":{}},\"clientId\":\"1\"}")
        // A pushWindow without a url opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        call(first.get(), "{\"action\":\"pushWindow\",\"param\":{\"url\":\"next.html\",\"param\":{\"landscape\":\"landscape\"}},\"clientId\":\"1\"}")
        val next = shadowOf(app).nextStartedActivity
        // The relative next.html resolves against the first page's URL, the session id is passed
        // on, and the landscape param picks the landscape screen.
        assertEquals("https://h5.example/app/next.html", next.getStringExtra("url"))
        assertEquals(first.get().sessionId, next.getStringExtra("sessionId"))
        assertEquals(LandscapeWebCActivity::class.java.name, next.component!!.className)
        // The first page is paused and stopped as it would be behind the second, so its later
        // resume can deliver the popped data.
        first.pause().stop()
        val second = page(next).get()
        call(second, "{\"action\":\"popWindow\",\"param\":{\"data\":{\"photo\":\"ok\"}},\"clientId\":\"1\"}")
        // popWindow finishes the page, and its data returns to the previous page as a resume call.
        assertTrue(second.isFinishing)
        first.restart().resume()
        assertEquals(JSON.parse("{\"msgType\":\"call\",\"func\":\"resume\",\"param\":{\"data\":{\"photo\":\"ok\"}}}"),
            invoked(first.get()))
    }

    @Test
    fun setTitleShowsTheTitleAndAnswersThePage() {
        kit.init(app)
        val page = page(Intent().putExtra("url", "https://h5.example/a.html")).get()
        call(page, "{\"action\":\"setTitle\",\"param\":{\"title\":\"Your document\"},\"clientId\":\"7\"}")
        assertEquals("Your document", page.actionBar!!.title)
        assertEquals(JSON.parse("{\"clientId\":\"7\",\"param\":{\"success\":true},\"msgType\":\"callback\",\"keepCallback\":false}"),
            invoked(page))
    }

    @Test
    fun popToClosesTheLastPagesOfTheSessionAndExitSessionTheRest() {
        kit.init(app)
        val controllers = (1..3).map { page(Intent().putExtra("url", "https://h5.example/$it.html").putExtra("sessionId", "s")) }
        val pages = controllers.map { it.get() }
        // From the third of three pages in session s, index -2 finishes the last two and keeps the
        // first. It also stores resumeParams as JSON text in the kit's data and forgets the closed
        // pages' URLs.
        call(pages[2], "{\"action\":\"popTo\",\"param\":{\"index\":-2,\"resumeParams\":{\"from\":3}},\"clientId\":\"1\"}")
        assertEquals(listOf(false, true, true), pages.map { it.isFinishing })
        assertEquals(listOf(true, false), listOf(1, 2).map { kit.isPageExist("https://h5.example/$it.html") })
        assertEquals("{\"from\":3}", kit.data["h5_session_resume_param"])
        // Resuming the kept page passes it the stored resumeParams as a resume call.
        controllers[0].pause().resume()
        assertEquals(JSON.parse("{\"msgType\":\"call\",\"func\":\"resume\",\"param\":{\"resumeParams\":{\"from\":3}}}"), invoked(pages[0]))
        // exitSession then finishes the pages still open in the session.
        kit.exitSession("s")
        assertTrue(pages[0].isFinishing)
    }
}
