/*
 * Drives the ThreatMetrix module against StandInServer in three cases. The first profiles before
 * startSDK. The second makes a successful profile whose recorded fields are checked. The third
 * uses a server that is gone, where the SDK's process-wide ProfileTimer shows the attempts and the
 * final status.
 */
package my.garvivia.app

import com.tortazo.threatmetrix.TMXStatusCode
import com.tortazo.threatmetrix.tmxprofiling.ProfileTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.threatMetrixProfiles

/** The SDK keeps its configuration for the life of the process, so the test before startSDK runs first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ThreatMetrixTest {
    /**
     * With retryTimes 2, the last test sees 3 attempts in all.
     */
    private fun payload(server: String, retryTimes: Int) =
        mapOf("orgId" to "org1", "fingerPrintServer" to server, "connectionTimeout" to 5, "retryTimes" to retryTimes)

    private fun startProfiling(js: JavaScript) = js.call("ThreatMetrix", "startProfiling").value as Map<*, *>

    @Test
    fun a_startProfilingBeforeStartSDKIsNotYet() {
        assertEquals("NOT_YET", startProfiling(JavaScript())["statusName"])
    }

    @Test
    fun b_startSDKThenStartProfilingSendsTheCollectedProfile() {
        // use closes the server when the block ends, even if an assertion fails.
        StandInServer().start().use { server ->
            val js = JavaScript()
            assertFalse(js.call("ThreatMetrix", "startSDK", payload(server.url, 0)).isRejected)
            val result = startProfiling(js)
            assertEquals("OK", result["statusName"])
            // getValue throws if the server recorded no profile under the returned session id.
            val profile = server.threatMetrixProfiles.getValue(result["sessionId"] as String)
            assertEquals("org1", profile["org_id"])
            assertEquals("Android", profile["agent_os"])
            assertEquals(32, profile.getValue("device_software_id").length)
            assertTrue(profile.getValue("timezone_name").isNotEmpty())
        }
    }

    @Test
    fun c_withTheServerStoppedProfilingEndsInConnectionErrorAfterTheRetries() {
        // The server is closed as soon as its URL is read, so nothing answers at that address.
        val url = StandInServer().start().use { it.url }
        val js = JavaScript()
        js.call("ThreatMetrix", "startSDK", payload(url, 2))
        val result = startProfiling(js)
        assertEquals("CONNECTION_ERROR", result["statusName"])
        // One attempt plus two retries makes 3.
        assertEquals(3, ProfileTimer.getInstance().count)
        assertEquals(TMXStatusCode.TMX_Connection_Error, ProfileTimer.getInstance().status)
    }
}
