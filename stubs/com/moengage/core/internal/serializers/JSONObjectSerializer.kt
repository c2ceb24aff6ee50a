package com.moengage.core.internal.serializers

import com.moengage.absent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

/**
 * Stand-in for the in-app messages SDK's JSONObject serializer: a JSONObject is written as its JSON text. Reading
 * one back is compile-only (see com/moengage/Absent.kt).
 */
object JSONObjectSerializer : KSerializer<JSONObject> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JSONObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JSONObject) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): JSONObject = absent()
}
