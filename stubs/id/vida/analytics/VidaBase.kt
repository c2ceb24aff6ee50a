// Stand-in for the signing SDK's entry, whose code and registration server (a sign-in service) are absent.
// Registration keeps the credential id and password and makes a device key pair (EC P-256, in software);
// the signing calls sign the message content with that key (SHA256withECDSA), the user-presence forms after
// the password or a biometric from the device's sensor (standin.BiometricSensor); the other calls act on
// what registration kept. State lives as long as this object.
package id.vida.analytics

import android.content.Context
import androidx.fragment.app.FragmentActivity
import standin.BiometricSensor
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature

class VidaBase {
    interface RegistrationCallback {
        fun onSuccess()

        fun onError(t: Throwable?)
    }

    interface EnableBiometricsCallback {
        fun onSuccess()

        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationFailed(errorCode: Int, errString: CharSequence)

        fun onError(t: Throwable?)
    }

    interface DisableBiometricsCallback {
        fun onSuccess()

        fun onError(t: Throwable?)
    }

    interface SignCallback {
        fun onSuccess(messageId: String, signature: ByteArray)

        fun onError(t: Throwable?)

        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationFailed(errorCode: Int, errString: CharSequence)
    }

    interface StatusCallback

    private var credentialId: String? = null
    private var password: String? = null
    private var token: String? = null
    private var biometryEnabled = false

    /** The device key pair that registration made; null before registration and after a wipe. */
    var keyPair: KeyPair? = null
        private set

    fun RegisterDeviceAsync(context: Context, credentialId: String, password: String, callback: RegistrationCallback) {
        this.credentialId = credentialId
        this.password = password
        keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        callback.onSuccess()
    }

    fun ChangePassword(context: Context, oldPassword: String, newPassword: String) {
        checkPassword(oldPassword)
        password = newPassword
    }

    /** The stand-in's keys are made in software. */
    fun IsHardwareBacked() = false

    fun IsBiometryAvailable() = BiometricSensor.enrolled

    fun SetToken(context: Context, token: String) {
        this.token = token
    }

    fun SignMessage(context: Context, message: Message): Pair<String, ByteArray> =
        message.getMessageId() to sign(message)

    fun SignMessageWithUserPresence(context: Context, message: Message, password: String): Pair<String, ByteArray> {
        checkPassword(password)
        return message.getMessageId() to sign(message)
    }

    fun SignMessageWithUserPresence(activity: FragmentActivity, message: Message, callback: SignCallback, title: String?, description: String?, cancel: String?) {
        if (!biometryEnabled) return callback.onError(IllegalStateException("Biometry is not enabled"))
        BiometricSensor.authenticate(object : BiometricSensor.Callback {
            override fun onSucceeded() = callback.onSuccess(message.getMessageId(), sign(message))

            override fun onFailed() = callback.onAuthenticationFailed(NOT_RECOGNIZED, "Biometric not recognized")

            override fun onError(errorCode: Int, errString: CharSequence) = callback.onAuthenticationError(errorCode, errString)
        })
    }

    fun HasBiometryEnabled(context: Context) = biometryEnabled

    fun EnableBiometrics(activity: FragmentActivity, password: String, callback: EnableBiometricsCallback, title: String?, description: String?, cancel: String?) {
        try {
            checkPassword(password)
        } catch (e: SecurityException) {
            return callback.onError(e)
        }
        BiometricSensor.authenticate(object : BiometricSensor.Callback {
            override fun onSucceeded() {
                biometryEnabled = true
                callback.onSuccess()
            }

            override fun onFailed() = callback.onAuthenticationFailed(NOT_RECOGNIZED, "Biometric not recognized")

            override fun onError(errorCode: Int, errString: CharSequence) = callback.onAuthenticationError(errorCode, errString)
        })
    }

    fun DisableBiometrics(context: Context, password: String, callback: DisableBiometricsCallback) {
        try {
            checkPassword(password)
        } catch (e: SecurityException) {
            return callback.onError(e)
        }
        biometryEnabled = false
        callback.onSuccess()
    }

    fun HasSilentCredentials(context: Context) = keyPair != null

    fun HasPresenceCredentials(context: Context) = password != null

    fun FinishTransaction(context: Context, transactionId: String, password: String?) {
        checkNotNull(credentialId) { "The device is not registered" }
        password?.let { checkPassword(it) }
    }

    fun WipeDevice(context: Context, password: String) {
        checkPassword(password)
        WipeDevice(context)
    }

    fun WipeDevice(context: Context) {
        credentialId = null
        password = null
        token = null
        biometryEnabled = false
        keyPair = null
    }

    fun cancelBiometricAuthentication() = BiometricSensor.cancel()

    fun getCredentialId(context: Context) = credentialId

    private fun checkPassword(given: String) {
        checkNotNull(password) { "The device is not registered" }
        if (given != password) throw SecurityException("Wrong password")
    }

    private fun sign(message: Message): ByteArray {
        val key = checkNotNull(keyPair) { "The device is not registered" }.private
        return Signature.getInstance("SHA256withECDSA").run {
            initSign(key)
            update(message.getMessageContent().toByteArray())
            sign()
        }
    }

    private companion object {
        /** A biometric that doesn't match has no error code of its own. */
        const val NOT_RECOGNIZED = 0
    }
}
