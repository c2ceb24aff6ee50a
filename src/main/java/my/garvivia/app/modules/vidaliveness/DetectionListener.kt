/*
 * Receives the callbacks of the liveness session built in VidaLivenessModule and turns each
 * outcome into one JS event plus one promise result. The session lives in a Ref shared with the
 * module, so the listener can start detection once the session initializes and release it after a
 * result. Success and error both resolve the promise, and callers tell them apart by the "type"
 * key rather than by rejection.
 */
package my.garvivia.app.modules.vidaliveness

import android.util.Base64
import expo.modules.kotlin.Promise
import id.vida.liveness.VidaLiveness
import id.vida.liveness.dto.VidaLivenessResponse
import id.vida.liveness.listeners.VidaLivenessListener
import kotlin.jvm.internal.Ref

class DetectionListener(
  private val livenessDetection: Ref.ObjectRef<VidaLiveness?>,
  private val module: VidaLivenessModule,
  private val promise: Promise
) : VidaLivenessListener {

  override fun onInitialized() {
    // The module assigns the ref before calling initialize(), so this reaches the session that
    // just reported being initialized.
    livenessDetection.element?.startDetection()
  }

  override fun onSuccess(response: VidaLivenessResponse) {
    module.sendEvent(VidaLivenessEvents.AUTHENTICATING.value)

    promise.resolve(mapOf(
      "type" to "SUCCESS",
      "response" to mapOf(
        "imageBase64" to Base64.encodeToString(response.imageBytes, Base64.NO_WRAP),
        "livenessScore" to response.livenessScore,
        "manipulationScore" to response.manipulationScore,
        "errorDetails" to response.errorDetails,
        "transactionId" to response.transactionId
      )
    ))

    livenessDetection.element?.release()
  }

  override fun onError(
    errorCode: Int,
    errorMessage: String,
    response: VidaLivenessResponse
  ) {
    // Only these three codes emit DROP_OFF; any other code emits AUTHENTICATING, the same event as
    // success.
    val dropOffErrorCodes: Set<Int> = setOf(70004, 70006, 70008)
    if (dropOffErrorCodes.contains(errorCode)) {
      module.sendEvent(VidaLivenessEvents.DROP_OFF.value)
    } else {
      module.sendEvent(VidaLivenessEvents.AUTHENTICATING.value)
    }

    promise.resolve(mapOf(
      "type" to "ERROR",
      "errorCode" to errorCode,
      "errorMessage" to errorMessage,
      "response" to mapOf(
        "imageBase64" to (response.imageBytes?.run {
          Base64.encodeToString(
            this,
            Base64.NO_WRAP
          )
        } ?: response.imageBytes),
        "livenessScore" to response.livenessScore,
        "manipulationScore" to response.manipulationScore,
        "errorDetails" to response.errorDetails,
        "transactionId" to response.transactionId
      )
    ))

    livenessDetection.element?.release()
  }
}
