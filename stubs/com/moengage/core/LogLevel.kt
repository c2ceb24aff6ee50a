package com.moengage.core

/** Stand-in for the in-app messages SDK's log level: its value is the Logger's level (1 is an error). */
enum class LogLevel(val value: Int) { ERROR(1) }
