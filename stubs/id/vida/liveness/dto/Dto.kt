// Stand-ins for the liveness SDK's request and response objects (its code is in the absent libliveness).
package id.vida.liveness.dto

/** The caller's keys, which the licence check sends to the licence server. */
class VidaLivenessRequest {
    var apiKey: String = ""
    var licenseKey: String = ""
}

/** A run's result; a run that ends before capture carries none of it. */
class VidaLivenessResponse(
    val imageBytes: ByteArray? = null,
    val livenessScore: Double? = null,
    val manipulationScore: Double? = null,
    val errorDetails: String? = null,
    val transactionId: String? = null
)

class FaceHacknessResponseDTO

class ValidateResponseDTO
