package com.moengage.core.internal.model.logging

/** Stand-in for the in-app messages SDK's log entry: a key and its value. */
class LogData(val key: String, val value: String)
