/*
 * As a Function0, this builds its log entries on demand. Each call to invoke encodes the user
 * attribute it was built with through the serializer generated for Attribute and returns a new
 * one-element list, so it can be invoked any number of times.
 */
package com.moengage.core.internal.data.userattributes

import com.moengage.core.internal.logger.encodeSerializableData
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.logging.LogData

/**
 * Serializes the attribute only when invoked, not at construction, giving one "Attribute" log
 * entry.
 */
internal class TrackUserAttributeLogData(private val userAttribute: Attribute) :
    Function0<List<LogData>> {
    override fun invoke(): List<LogData> {
        return listOf(
            LogData("Attribute", encodeSerializableData(Attribute.serializer(), userAttribute))
        )
    }
}
