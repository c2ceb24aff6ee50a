package com.moengage.core.internal.data.events

import com.moengage.core.internal.utils.currentMillis
import org.json.JSONObject

/** Stand-in for the in-app messages SDK's event helpers. */
object EventUtils {
    /** An event's data point: its name (N), attributes (ATTRS) and the time it was made (TS). */
    fun getDataPointJson(eventName: String, attributes: JSONObject): JSONObject =
        JSONObject().put("N", eventName).put("ATTRS", attributes).put("TS", currentMillis())
}
