package my.garvivia.app

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.amplitudeEvents

@RunWith(RobolectricTestRunner::class)
class AmplitudeTest {
    @Test
    fun loggedEventsReachTheServerWithTheirPropertiesAndTheUserIdUntilReset() {
        StandInServer().start().use { server ->
            val js = JavaScript()
            js.call("Amplitude", "startSDK", mapOf("apiKey" to "key-1", "serverUrl" to "${server.url}/2/httpapi"))
            assertEquals(true, js.call("Amplitude", "setUserId", "user-1").value)
            // The third argument holds user properties, which are sent as a separate identify
            // event.
            assertEquals(true, js.call("Amplitude", "logEvent", "Opened", mapOf("screen" to "home"), mapOf("plan" to "gold")).value)
            leaveTheAppUntilTheServerHas(js, server, "Opened")
            assertEquals(true, js.call("Amplitude", "reset").value)
            Thread.sleep(500) // the SDK applies the reset on its own thread
            js.call("Amplitude", "logEvent", "Closed", null, null)
            leaveTheAppUntilTheServerHas(js, server, "Closed")
            val events = server.amplitudeEvents.associateBy { it.getString("event_type") }
            // The user properties arrive under "$set" in the identify event, not in the Opened
            // event.
            val identify = events.getValue("\$identify")
            assertEquals("gold", identify.getJSONObject("user_properties").getJSONObject("\$set").getString("plan"))
            val opened = events.getValue("Opened")
            assertEquals("home", opened.getJSONObject("event_properties").getString("screen"))
            assertEquals("user-1", opened.getString("user_id"))
            val closed = events.getValue("Closed")
            // After the reset, the Closed event carries no user id and has a new device id.
            assertFalse(closed.has("user_id"))
            assertNotEquals(opened.getString("device_id"), closed.getString("device_id"))
        }
    }

    /** Leaving the app uploads the events that the SDK holds; it leaves again every 2 s, for events it still held. */
    private fun leaveTheAppUntilTheServerHas(js: JavaScript, server: StandInServer, eventType: String) {
        // Gives up after 20 s; the assert on the server's events then fails.
        val end = System.currentTimeMillis() + 20_000
        var left = 0L
        while (server.amplitudeEvents.none { it.getString("event_type") == eventType } && System.currentTimeMillis() < end) {
            // The app is left at most every 2 s, each time by a start followed by a stop on the
            // activity.
            if (System.currentTimeMillis() - left > 2_000) {
                InstrumentationRegistry.getInstrumentation().callActivityOnStart(js.activity)
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(js.activity)
                left = System.currentTimeMillis()
            }
            // The main looper is idled, then the test thread sleeps 50 ms so the module's own
            // threads can run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun everyCallBeforeStartSDKRejects() {
        val js = JavaScript()
        // Before startSDK, every call is rejected with the same error code instead of being
        // queued.
        assertEquals("AMPLITUDE_ERROR", js.call("Amplitude", "setUserId", "user-1").code)
        assertEquals("AMPLITUDE_ERROR", js.call("Amplitude", "logEvent", "Opened", null, null).code)
        assertEquals("AMPLITUDE_ERROR", js.call("Amplitude", "reset").code)
    }
}
