// Stand-ins for the liveness SDK's listener interfaces (its code is in the absent libliveness), with the
// members that the app module and the present Java call or implement.
package id.vida.liveness.listeners

import id.vida.liveness.dto.FaceHacknessResponseDTO
import id.vida.liveness.dto.VidaLivenessResponse

interface VidaLivenessListener {
    fun onInitialized()

    fun onSuccess(response: VidaLivenessResponse)

    fun onError(errorCode: Int, errorMessage: String, response: VidaLivenessResponse)
}

interface BackendLivenessListener {
    fun onSuccess(sessionResultJson: ByteArray, responseDTO: FaceHacknessResponseDTO)

    fun onFailure(sessionResultJson: ByteArray, errorCode: Int, errorMessage: String, responseDTO: FaceHacknessResponseDTO)
}

interface ServiceResponseListener<T> {
    fun onError(code: Int, description: String)

    fun onResponse(response: T): Boolean?
}

interface TokenListener

interface VidaLogger

interface VidaErrorDialogEventListener
