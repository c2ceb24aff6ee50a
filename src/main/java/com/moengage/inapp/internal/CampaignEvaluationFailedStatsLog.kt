/*
 * Builds the log message saying stats logging is skipped after failed campaign evaluation.
 */
package com.moengage.inapp.internal

internal class CampaignEvaluationFailedStatsLog(
    private val handler: TriggeredInAppHandler
) : () -> String {
    override fun invoke(): String {
        return "${handler.tag} onCampaignEvaluationFailed() : stats logging not required"
    }
}
