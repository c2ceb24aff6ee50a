// Stand-in for the device's biometric sensor (there is no device here). Nothing is enrolled until a caller
// enrols a biometric; a prompt then waits for a finger, which only a test's call puts on the sensor.
package standin

import androidx.biometric.BiometricPrompt

object BiometricSensor {
    interface Callback {
        fun onSucceeded()

        fun onFailed()

        fun onError(errorCode: Int, errString: CharSequence)
    }

    @Volatile
    var enrolled = false

    private var waiting: Callback? = null

    fun authenticate(callback: Callback) {
        if (!enrolled) return callback.onError(BiometricPrompt.ERROR_NO_BIOMETRICS, "No biometrics enrolled")
        waiting?.onError(BiometricPrompt.ERROR_CANCELED, "Another prompt started")
        waiting = callback
    }

    /** A finger on the sensor: a match ends the prompt, a mismatch leaves it waiting. */
    fun touch(matches: Boolean) {
        val callback = waiting ?: return
        if (matches) {
            waiting = null
            callback.onSucceeded()
        } else {
            // A mismatch never ends the prompt here; a real BiometricPrompt ends it with
            // ERROR_LOCKOUT after too many failed attempts.
            callback.onFailed()
        }
    }

    fun cancel() {
        val callback = waiting ?: return
        waiting = null
        callback.onError(BiometricPrompt.ERROR_CANCELED, "Authentication canceled")
    }
}
