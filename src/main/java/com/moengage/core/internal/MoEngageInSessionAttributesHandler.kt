/*
 * Builds the in-session attribute snapshot for one SDK instance. The visit type comes from the
 * common storage's first-app-open flag, day and time come from utility helpers, and the source is
 * read from the current session of this instance's analytics handler. getInSessionAttributes calls
 * getVisitType, so both paths read the same storage flag.
 */
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.InSessionAttributes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.VisitType
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.core.internal.utils.getDayOfTheWeek
import com.moengage.core.internal.utils.getTimeOfTheDay

internal class MoEngageInSessionAttributesHandler(val sdkInstance: SdkInstance) {

    fun getInSessionAttributes(context: Context): InSessionAttributes {
        val visitType = getVisitType(context)
        val dayOfWeek = getDayOfTheWeek()
        val timeOfTheDay = getTimeOfTheDay()
        // Null when the analytics handler has no session or the session has no source; the null is
        // passed straight into InSessionAttributes.
        val sessionSource = CoreInstanceProvider.getAnalyticsHandlerForInstance(
            context = context,
            sdkInstance = sdkInstance
        ).session?.source?.source
        return InSessionAttributes(
            visitType = visitType,
            dayOfTheWeek = dayOfWeek,
            timeOfTheDay = timeOfTheDay,
            source = sessionSource
        )
    }

    fun getVisitType(context: Context): VisitType {
        // A true first-app-open flag maps to NEW and a false one to RETURNING.
        return if (StorageProvider.getCommonStorageHelper().getIsFirstAppOpen(context)) {
            VisitType.NEW
        } else {
            VisitType.RETURNING
        }
    }
}
