package com.moengage.core.internal.logger

import com.moengage.core.LogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Compile-only stand-in for the in-app messages SDK's logger (see com/moengage/Absent.kt): it
 * logs nothing. Serialized log data is encoded by kotlinx.serialization's Json.
 */
class Logger {
    fun log(logLevel: Int = 3, throwable: Throwable? = null, message: () -> String) {}

    fun log(logLevel: LogLevel, throwable: Throwable? = null, message: () -> String) {}

    companion object {
        fun print(logLevel: Int, message: () -> String) {}
    }
}

fun <T> encodeSerializableData(serializer: KSerializer<T>, data: T): String = Json.encodeToString(serializer, data)
