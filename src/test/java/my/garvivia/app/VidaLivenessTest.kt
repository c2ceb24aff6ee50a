/*
 * Drives the VidaLiveness module under Robolectric in three ways: a full startLivenessVerification
 * call through the JavaScript helper against a StandInServer, a call without either key, and a
 * direct DetectionListener error callback on a registered module. The first test checks three
 * things together: the request body the server received, the map the call ends with, and the names
 * of the events the host saw. The third test reads the promise's value rather than a rejection.
 */
package my.garvivia.app

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.HostPromise
import id.vida.liveness.dto.VidaLivenessResponse
import my.garvivia.app.modules.vidaliveness.DetectionListener
import my.garvivia.app.modules.vidaliveness.VidaLivenessModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.util.Base64
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class VidaLivenessTest {
    @Test
    fun verificationEndsInTheLicenceRefusal() {
        // use closes the server when the block ends, including when an assertion inside it fails.
        StandInServer().start().use { server ->
            val js = JavaScript()
            val payload = mapOf("apiKey" to "api-1", "licenseKey" to "licence-1", "language" to "id")
            val result = js.call("VidaLiveness", "startLivenessVerification", payload).value as Map<*, *>
            // single fails unless the server saw exactly one request. Its body holds only the two
            // keys, so language from the payload is not sent.
            assertEquals("""{"apiKey":"api-1","licenseKey":"licence-1"}""", server.requests.single().text)
            // The refusal is read as a map from the call's value, with type ERROR, code 403 and
            // the server's message.
            assertEquals(listOf("ERROR", 403, "Licence refused"), listOf(result["type"], result["errorCode"], result["errorMessage"]))
            // Only the authenticating event is expected before the refusal ends the call.
            assertEquals(listOf("authenticating"), js.host.events.map { it.name })
        }
    }

    @Test
    fun aRequestWithoutKeysRejectsWithBuildError() {
        // A payload with neither apiKey nor licenseKey is expected to end with code BUILD_ERROR.
        val rejected = JavaScript().call("VidaLiveness", "startLivenessVerification", mapOf("language" to "id"))
        assertEquals("BUILD_ERROR", rejected.code)
    }

    @Test
    fun anErrorCarriesItsImageInTheSuccessPathsBase64() {
        // The module is registered on an AppContext built over the Robolectric application before
        // the listener uses it.
        val module = VidaLivenessModule().also { AppContext(RuntimeEnvironment.getApplication()).register(it) }
        val promise = HostPromise(bridged = false)
        // The image is 60 bytes of 0xFB. Because 60 is a multiple of 3, its Base64 text is 80
        // characters with no padding.
        val image = ByteArray(60) { 0xFB.toByte() }
        // An error with code 70001 is expected to resolve the promise with a map rather than
        // reject it.
        DetectionListener(Ref.ObjectRef(), module, promise).onError(70001, "Face not found", VidaLivenessResponse(image))
        // The response map's imageBase64 must equal java.util.Base64's standard encoding of the
        // same bytes.
        assertEquals(Base64.getEncoder().encodeToString(image), ((promise.value as Map<*, *>)["response"] as Map<*, *>)["imageBase64"])
    }
}
