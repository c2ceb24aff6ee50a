package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

/** Stand-ins for the in-app messages SDK's core evaluator, instance provider and analytics session. */
class CoreEvaluator {
    /** An event is interactive unless its attributes set non_interactive. */
    fun isInteractiveEvent(eventJson: String): Boolean =
        !JSONObject(eventJson).getJSONObject("ATTRS").optBoolean("non_interactive", false)
}

object CoreInstanceProvider {
    private val analyticsHandlers = mutableMapOf<SdkInstance, AnalyticsHandler>()

    fun getAnalyticsHandlerForInstance(context: Context, sdkInstance: SdkInstance): AnalyticsHandler =
        synchronized(analyticsHandlers) { analyticsHandlers.getOrPut(sdkInstance) { AnalyticsHandler() } }
}

/** An SDK instance's analytics state: the current session, none until the SDK's session tracking starts one. */
class AnalyticsHandler {
    var session: UserSession? = null
}

class UserSession(val source: TrafficSource?)

class TrafficSource(val source: String?)
