/*
 * Responds to a user being identified by queuing a background job on the instance's task handler.
 * When the job runs, it passes the event to CardManager only if the SDK is enabled and the user is
 * registered. Both the queuing path and the job body catch every Throwable and log it at error
 * level, so no failure reaches the caller.
 */
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.cards.CardManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

internal class UserIdentificationHandler(val sdkInstance: SdkInstance) {

    private val tag = "Core_UserIdentificationHandler"

    /**
     * Runs on the task handler's job, not on the caller's thread.
     */
    private fun onUserIdentified(context: Context) {
        try {
            if (CoreUtils.isSdkEnabled(context, sdkInstance)
                && CoreUtils.isUserRegistered(context, sdkInstance)
            ) {
                CardManager.onUserIdentified(context, sdkInstance)
                return
            }
            // Reached when either check fails, so no card work is done.
            sdkInstance.logger.log { "$tag onUserIdentified(): SDK is disabled / User Not Registered" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag onUserIdentified() : " }
        }
    }

    fun handleUserIdentified(context: Context) {
        try {
            // Only submits the job and returns; the checks happen later, when the job runs.
            sdkInstance.taskHandler.submit(Job("TAG_USER_IDENTIFIED", false) {
                onUserIdentified(context)
            })
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag handleUserIdentified() : " }
        }
    }
}
