package com.moengage.core

/** Compile-only stand-in for the in-app messages SDK's log level (see com/moengage/Absent.kt). */
enum class LogLevel { ERROR }
