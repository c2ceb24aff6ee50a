/*
 * Exposes an Expo async function that configures and launches one liveness session per call,
 * reporting progress through two events and the result through the promise handed to
 * DetectionListener. One Ref holds the current session across calls: the previous session is
 * released, then the new one is built from the payload's request and UI options, stored, and
 * initialized, after which the listener drives detection. Failures while building the UI options
 * or the session reject with BUILD_ERROR, and earlier failures reject with UNKNOWN_ERROR.
 */
package my.garvivia.app.modules.vidaliveness

import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.modules.ModuleDefinitionData
import id.vida.liveness.VidaLiveness
import id.vida.liveness.config.VidaUICustomizationOption
import id.vida.liveness.dto.VidaLivenessRequest
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref

class VidaLivenessModule : Module() {

  override fun definition(): ModuleDefinitionData = ModuleDefinition {
    Name("VidaLiveness")
    Events(VidaLivenessEvents.AUTHENTICATING.value, VidaLivenessEvents.DROP_OFF.value)

    // Shared across calls so that a previous session is released before a new one starts
    val livenessDetection = Ref.ObjectRef<VidaLiveness?>()

    AsyncFunction("startLivenessVerification") { payload: StartSDKPayload, promise: Promise ->
      try {
        val request = VidaLivenessRequest().apply {
          apiKey = payload.apiKey
          licenseKey = payload.licenseKey
        }
        // The builder receives only a weak reference to the current activity.
        val activity = WeakReference(appContext.currentActivity)

        val detectionListener = DetectionListener(livenessDetection, this@VidaLivenessModule, promise)

        try {
          val locale = Locale(payload.language)
          val uiConfig = VidaUICustomizationOption.VidaUICustomizationOptionBuilder.newInstance()
            .also {
              // The stroke width is set only when both the UI config and its width are present;
              // otherwise the builder keeps its own value.
              payload.vidaLivenessUIConfig?.cameraOverlayStrokeWidth?.let { width -> it.setCameraOverlayStrokeWidth(width.toInt()) }
            }
            .setShowTutorialScreen(payload.showTutorialScreen)
            .setShowReviewScreen(false)
            .setLocal(locale)
            .build()

          livenessDetection.element?.release()
          livenessDetection.element = VidaLiveness.VidaLivenessBuilder
            .newInstance(
              activity,
              request,
              detectionListener
            )
            .setUICustomizationOptions(uiConfig)
            .build()
          // This must run after the ref is assigned, because onInitialized reads the ref to call
          // startDetection().
          livenessDetection.element?.initialize()
        } catch (e: Exception) {
          promise.reject("BUILD_ERROR", "Error when initialize liveness detection", e)
        }
      } catch (e: Exception) {
        promise.reject("UNKNOWN_ERROR", "Unknown error when startSDK", e)
      }
    }
  }
}
