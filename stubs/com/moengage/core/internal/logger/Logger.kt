package com.moengage.core.internal.logger

import android.util.Log
import com.moengage.core.LogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Stand-in for the in-app messages SDK's logger: a call at or above the logger's level (1 error, 2 warning,
 * 3 info, 4 debug, 5 verbose) is written to Logcat under the tag "MoEngage", with the throwable's stack trace.
 * Serialized log data is encoded by kotlinx.serialization's Json.
 */
class Logger(private val logLevel: Int = 3) {
    fun log(logLevel: Int = 3, throwable: Throwable? = null, message: () -> String) {
        if (logLevel <= this.logLevel) print(logLevel, throwable, message)
    }

    fun log(logLevel: LogLevel, throwable: Throwable? = null, message: () -> String) = log(logLevel.value, throwable, message)

    companion object {
        fun print(logLevel: Int, message: () -> String) = print(logLevel, null, message)

        private fun print(logLevel: Int, throwable: Throwable?, message: () -> String) {
            val priority = when (logLevel) { 1 -> Log.ERROR; 2 -> Log.WARN; 3 -> Log.INFO; 4 -> Log.DEBUG; else -> Log.VERBOSE }
            Log.println(priority, "MoEngage", message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}

fun <T> encodeSerializableData(serializer: KSerializer<T>, data: T): String = Json.encodeToString(serializer, data)
