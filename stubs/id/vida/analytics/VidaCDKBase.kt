// Stand-in for the signing SDK's inner layer, whose code is in the absent cdk_auth library: its callback
// interfaces, which the present adapters implement.
package id.vida.analytics

class VidaCDKBase {
    interface RegistrationCallback {
        fun onResponse()

        fun onFailure(code: Int, error: String?, exception: Throwable?)
    }

    interface StatusCallback {
        fun onResponse(transactionId: String?, publicKey: String?)

        fun onFailure(code: Int, error: String?, exception: Throwable?)
    }

    interface DisableBiometricsCallback {
        fun onSuccess()

        fun onError(error: Throwable?)
    }

    interface EnableBiometricsCallback {
        fun onSuccess()

        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationFailed(errorCode: Int, errString: CharSequence)

        fun onError(error: Throwable?)
    }

    interface SignCallback {
        fun onSuccess(signature: String?, authHash: ByteArray?)

        fun onError(error: Throwable?)

        fun onAuthenticationError(errorCode: Int, errString: CharSequence)

        fun onAuthenticationFailed(errorCode: Int, errString: CharSequence)
    }
}
