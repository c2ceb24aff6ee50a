/*
 * Builds the log prefix for failed campaign evaluation from the handler's tag.
 */
package com.moengage.inapp.internal

internal class CampaignEvaluationFailedLog(
    private val handler: TriggeredInAppHandler
) : () -> String {
    override fun invoke(): String {
        return "${handler.tag} onCampaignEvaluationFailed() : "
    }
}
