package my.garvivia.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VidaLivenessTest {
    @Test
    fun verificationEndsInTheLicenceRefusal() {
        StandInServer().start().use { server ->
            val js = JavaScript()
            val payload = mapOf("apiKey" to "api-1", "licenseKey" to "licence-1", "language" to "id")
            val result = js.call("VidaLiveness", "startLivenessVerification", payload).value as Map<*, *>
            assertEquals("""{"apiKey":"api-1","licenseKey":"licence-1"}""", server.requests.single().text)
            assertEquals(listOf("ERROR", 403, "Licence refused"), listOf(result["type"], result["errorCode"], result["errorMessage"]))
            assertEquals(listOf("authenticating"), js.host.events.map { it.name })
        }
    }

    @Test
    fun aRequestWithoutKeysRejectsWithBuildError() {
        val rejected = JavaScript().call("VidaLiveness", "startLivenessVerification", mapOf("language" to "id"))
        assertEquals("BUILD_ERROR", rejected.code)
    }
}
