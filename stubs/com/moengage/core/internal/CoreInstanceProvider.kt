package com.moengage.core.internal

import android.content.Context
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance

/**
 * Compile-only stand-ins for the in-app messages SDK's core evaluator, instance provider and
 * analytics session (see com/moengage/Absent.kt).
 */
class CoreEvaluator {
    fun isInteractiveEvent(eventJson: String): Boolean = absent()
}

object CoreInstanceProvider {
    fun getAnalyticsHandlerForInstance(context: Context, sdkInstance: SdkInstance): AnalyticsHandler = absent()
}

interface AnalyticsHandler { val session: UserSession? }

interface UserSession { val source: TrafficSource? }

interface TrafficSource { val source: String? }
