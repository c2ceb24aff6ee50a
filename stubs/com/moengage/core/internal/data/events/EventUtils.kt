package com.moengage.core.internal.data.events

import com.moengage.absent
import org.json.JSONObject

/** Compile-only stand-in for the in-app messages SDK's event helpers (see com/moengage/Absent.kt). */
object EventUtils {
    fun getDataPointJson(eventName: String, attributes: JSONObject): JSONObject = absent()
}
