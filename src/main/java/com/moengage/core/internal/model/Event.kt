/*
 * A serializable event model whose derived values are computed once, when the object is
 * constructed. These are a JSON data point built from the name and attributes, a creation
 * timestamp, and an interactive flag evaluated on that data point.
 */
package com.moengage.core.internal.model

import com.moengage.core.internal.CoreEvaluator
import com.moengage.core.internal.data.events.EventUtils
import com.moengage.core.internal.serializers.JSONObjectSerializer
import com.moengage.core.internal.utils.currentMillis
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.json.JSONObject

/**
 * Internal representation of an event.
 */
@Serializable
internal class Event(
    val name: String,
    @Serializable(with = JSONObjectSerializer::class)
    val attributes: JSONObject
) {

    /**
     * Transient, so it is left out of serialized output and rebuilt from name and attributes
     * whenever an instance is created.
     */
    @Transient
    val dataPoint: String = EventUtils.getDataPointJson(name, attributes).toString()

    val time: Long = currentMillis()

    /**
     * Must stay declared after dataPoint, because property initializers run in order and this one
     * reads dataPoint.
     */
    val isInteractiveEvent: Boolean = CoreEvaluator()
        .isInteractiveEvent(eventJson = dataPoint)

    /**
     * Leaves out time and dataPoint.
     */
    override fun toString(): String {
        return "Event{" +
            "name='" + name + '\'' +
            ", attributes=" + attributes +
            ", isInteractiveEvent=" + isInteractiveEvent +
            '}'
    }
}
