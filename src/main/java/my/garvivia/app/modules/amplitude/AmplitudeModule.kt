/*
 * Exposes an Amplitude analytics client to JavaScript as an Expo module named "Amplitude".
 * startSDK builds a client from a key and server URL and stores it in a variable that all the
 * module's functions share. setUserId, logEvent and reset read that variable and reject with
 * AMPLITUDE_ERROR until startSDK has run. Calling startSDK again replaces the stored client.
 */
package my.garvivia.app.modules.amplitude

import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.autocaptureOptions
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class AmplitudeModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("Amplitude")

        // Null until startSDK finishes, and shared by every function in this definition.
        var amplitude: Amplitude? = null

        Function("startSDK") { payload: StartSDKPayload ->
            val apiKey = payload.apiKey
            val serverUrl = payload.serverUrl

            // Throwing here happens before the assignment below, so a failed start leaves the
            // earlier client (or null) in place.
            val context =
                    appContext.reactContext?.applicationContext
                            ?: throw IllegalStateException("React context is null")

            // Autocapture turns on session, app lifecycle and deep link tracking for this client.
            val configuration =
                    Configuration(
                            apiKey = apiKey,
                            context = context,
                            serverUrl = serverUrl,
                            autocapture = autocaptureOptions { +sessions; +appLifecycles; +deepLinks }
                    )

            amplitude = Amplitude(configuration)
        }

        AsyncFunction("setUserId") { userId: String, promise: Promise ->
            val instance = amplitude
            // The check runs on a local copy, so the null test and the calls below use the same
            // instance.
            if (instance == null) {
                promise.reject(
                        "AMPLITUDE_ERROR",
                        "Amplitude instance is not initialized",
                        Exception("Amplitude instance is not initialized")
                )
                return@AsyncFunction
            }
            instance.setUserId(userId)
            promise.resolve(true)
        }

        AsyncFunction("logEvent") { eventName: String, eventProperties: Map<String, Any>?, userProperties: Map<String, Any>?, promise: Promise ->
            val instance = amplitude
            if (instance == null) {
                promise.reject(
                        "AMPLITUDE_ERROR",
                        "Amplitude instance is not initialized",
                        Exception("Amplitude instance is not initialized")
                )
                return@AsyncFunction
            }

            // Identify runs before track, so user properties are sent ahead of the event. A null
            // eventProperties map is passed straight to track.
            if (userProperties != null) {
                instance.identify(userProperties)
            }

            instance.track(eventName, eventProperties)
            promise.resolve(true)
        }

        AsyncFunction("reset") { promise: Promise ->
            val instance = amplitude
            if (instance == null) {
                promise.reject(
                        "AMPLITUDE_ERROR",
                        "Amplitude instance is not initialized",
                        Exception("Amplitude instance is not initialized")
                )
                return@AsyncFunction
            }
            instance.reset()
            // The promise resolves once reset has been called, and the stored client is kept for
            // later calls.
            promise.resolve(true)
        }
    }
}
