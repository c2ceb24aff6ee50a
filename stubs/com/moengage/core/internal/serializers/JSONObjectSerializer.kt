package com.moengage.core.internal.serializers

import com.moengage.absent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

/** Compile-only stand-in for the in-app messages SDK's JSONObject serializer (see com/moengage/Absent.kt). */
object JSONObjectSerializer : KSerializer<JSONObject> {
    override val descriptor: SerialDescriptor get() = absent()

    override fun serialize(encoder: Encoder, value: JSONObject): Unit = absent()

    override fun deserialize(decoder: Decoder): JSONObject = absent()
}
