// Stand-in for the liveness SDK's entry (its code and screens are in the absent libliveness). initialize()
// checks the caller's API key and licence key with the licence server that the setting vida.licence.url
// names, off the main thread, and reports the outcome to the listener on the main thread: onInitialized
// for an accepted licence, else onError with the server's status and message (0 and the cause when no
// server answers). Capture needs the screens of the absent library, so startDetection runs only on an
// accepted licence, and reports that capture can't run.
package id.vida.liveness

import android.app.Activity
import android.os.Handler
import android.os.Looper
import id.vida.liveness.config.VidaUICustomizationOption
import id.vida.liveness.dto.VidaLivenessRequest
import id.vida.liveness.dto.VidaLivenessResponse
import id.vida.liveness.listeners.VidaLivenessListener
import org.json.JSONObject
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class VidaLiveness private constructor(
    private val activity: WeakReference<Activity?>,
    private val request: VidaLivenessRequest,
    private val listener: VidaLivenessListener,
    private val uiCustomization: VidaUICustomizationOption?
) {
    private val main = Handler(Looper.getMainLooper())
    private var licensed = false
    private var released = false

    fun initialize() {
        Thread {
            val (status, message) = try {
                checkLicence()
            } catch (e: IOException) {
                0 to e.toString()
            }
            main.post {
                licensed = status == HttpURLConnection.HTTP_OK
                when {
                    released -> Unit
                    licensed -> listener.onInitialized()
                    else -> listener.onError(status, message, VidaLivenessResponse())
                }
            }
        }.start()
    }

    fun startDetection() {
        check(licensed) { "The licence was not accepted" }
        listener.onError(0, "Capture needs the liveness library", VidaLivenessResponse())
    }

    fun release() {
        released = true
    }

    private fun checkLicence(): Pair<Int, String> {
        val url = System.getProperty(LICENCE_URL) ?: throw IOException("No licence server: $LICENCE_URL is not set")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = JSONObject().put("apiKey", request.apiKey).put("licenseKey", request.licenseKey)
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val status = connection.responseCode
            val reply = (if (status < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) }
            return status to (reply?.let { JSONObject(it).optString("message") } ?: connection.responseMessage)
        } finally {
            connection.disconnect()
        }
    }

    class VidaLivenessBuilder private constructor(
        private val activity: WeakReference<Activity?>,
        private val request: VidaLivenessRequest,
        private val listener: VidaLivenessListener
    ) {
        private var uiCustomization: VidaUICustomizationOption? = null

        fun setUICustomizationOptions(options: VidaUICustomizationOption) = apply { uiCustomization = options }

        /** A request without both keys can't be checked, so it builds nothing. */
        fun build(): VidaLiveness {
            require(request.apiKey.isNotBlank() && request.licenseKey.isNotBlank()) { "apiKey and licenseKey are required" }
            return VidaLiveness(activity, request, listener, uiCustomization)
        }

        companion object {
            @JvmStatic
            fun newInstance(activity: WeakReference<Activity?>, request: VidaLivenessRequest, listener: VidaLivenessListener) =
                VidaLivenessBuilder(activity, request, listener)
        }
    }

    companion object {
        /** The setting that names the licence server's URL. */
        const val LICENCE_URL = "vida.licence.url"
    }
}
