/*
 * Walks the PushSigningKit module through register, sign, password change and wipe, and through
 * biometric prompts driven by BiometricSensor. Each signature is checked with SHA256withECDSA over
 * the message content, against the public key of the module's private _vida, which is read by
 * reflection.
 */
package my.garvivia.app

import android.os.Looper
import com.jalvavan.JalvaVanModule
import expo.modules.kotlin.AppContext
import id.vida.analytics.VidaBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BiometricSensor
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PushSigningKitTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own app.
     */
    private val js = JavaScript()

    @Test
    fun registeredDeviceSignsWithAKeyThatVerifies() {
        // Before any registration, there is no credential id to read.
        assertEquals("NO_CREDENTIAL_ID", js.call(KIT, "getCredentialId").code)
        assertEquals("Registered", js.call(KIT, "registerDeviceAsync", "user-1", "s3cret").value)
        assertEquals("user-1", js.call(KIT, "getCredentialId").value)

        assertVerifies("m1", "pay 10", js.call(KIT, "signMessage", mapOf("id" to "m1", "content" to "pay 10")).value)
        // A message without an id is rejected.
        assertEquals("Incorrect message", js.call(KIT, "signMessage", mapOf("content" to "pay 10")).code)
        val m2 = mapOf("id" to "m2", "content" to "pay 20")
        assertVerifies("m2", "pay 20", js.call(KIT, "signMessageWithUserPresence", m2, "s3cret").value)

        val changed = js.call(KIT, "changePassword", "s3cret", "n3w")
        assertTrue(changed.isSettled && !changed.isRejected)
        // After the change, the old password is refused with this message.
        assertEquals("Wrong password", js.call(KIT, "signMessageWithUserPresence", m2, "s3cret").message)

        assertEquals("Device wiped", js.call(KIT, "wipeDevice", "n3w").value)
        assertEquals("NO_CREDENTIAL_ID", js.call(KIT, "getCredentialId").code)
        // After a wipe, signing rejects with the generic code ERROR.
        assertEquals("ERROR", js.call(KIT, "signMessage", mapOf("id" to "m1", "content" to "pay 10")).code)
    }

    @Test
    fun biometricPromptsGoThroughTheSensor() {
        // enrolled is shared across tests, so the finally block turns it off again even if an
        // assertion fails.
        BiometricSensor.enrolled = true
        try {
            js.call(KIT, "registerDeviceAsync", "user-1", "s3cret")
            val message = mapOf("id" to "m3", "content" to "pay 30")
            val biometricSign = listOf(message, "Sign", null, "Cancel")
            // Signing with biometrics before enableBiometrics has run is rejected.
            assertEquals("Biometry is not enabled", js.call(KIT, "signMessageWithUserPresenceUsingBiometrics", *biometricSign.toTypedArray()).message)

            assertEquals("Biometry enabled", prompt("enableBiometrics", listOf("s3cret", "Enable", null, "Cancel")) { BiometricSensor.touch(true) }.value)
            // A failed touch rejects with code "0" and a cancel with "5"; codes are compared as
            // strings.
            assertEquals("0", prompt("signMessageWithUserPresenceUsingBiometrics", biometricSign) { BiometricSensor.touch(false) }.code)
            assertEquals("5", prompt("signMessageWithUserPresenceUsingBiometrics", biometricSign) { js.call(KIT, "cancelBiometricAuthentication") }.code)
            assertVerifies("m3", "pay 30", prompt("signMessageWithUserPresenceUsingBiometrics", biometricSign) { BiometricSensor.touch(true) }.value)
        } finally {
            BiometricSensor.enrolled = false
        }
        // This runs outside the try, with enrolled back to false. Enabling is rejected with code
        // "11", and act does nothing.
        assertEquals("11", prompt("enableBiometrics", listOf("s3cret", "Enable", null, "Cancel")) {}.code)
    }

    /** Starts a call that opens a biometric prompt on the UI thread, then acts on the waiting prompt. */
    private fun prompt(function: String, args: List<Any?>, act: () -> Unit) = js.host.call(KIT, function, args).also {
        shadowOf(Looper.getMainLooper()).idle()
        act()
    }

    private fun assertVerifies(id: String, content: String, result: Any?) {
        val signed = result as Map<*, *>
        assertEquals(id, signed["id"])
        // nativeModules and _vida are private, so they are opened by reflection. The map is keyed
        // by module name.
        val modules = AppContext::class.java.getDeclaredField("nativeModules").apply { isAccessible = true }.get(js.host) as Map<*, *>
        val vida = JalvaVanModule::class.java.getDeclaredField("_vida").apply { isAccessible = true }.get(modules[KIT]) as VidaBase
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(vida.keyPair!!.public) }
        verifier.update(content.toByteArray())
        // Verification fails unless this key signed exactly the content bytes.
        assertTrue(verifier.verify(Base64.getDecoder().decode(signed["signature"] as String)))
    }

    private companion object {
        const val KIT = "PushSigningKit"
    }
}
