package com.moengage.core.internal.model.logging

/** Compile-only stand-in for the in-app messages SDK's log entry (see com/moengage/Absent.kt). */
class LogData(val key: String, val value: String)
