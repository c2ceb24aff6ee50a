/*
 * Writes messages to Android Logcat under one fixed tag. The companion holds a shared instance.
 * Each method writes only when the mutable logMode compares at or above that method's level in
 * LogMode's declared order.
 */
package com.amplitude.experiment.reactnative

import android.util.Log

class LogcatLogger : Logger {

    companion object {
        val logger = LogcatLogger()
    }

    override var logMode: Logger.LogMode = Logger.LogMode.INFO
    private val tag = "Amplitude"

    override fun error(message: String) {
        if (logMode >= Logger.LogMode.ERROR) Log.e(tag, message)
    }

    override fun warn(message: String) {
        if (logMode >= Logger.LogMode.WARN) Log.w(tag, message)
    }

    override fun info(message: String) {
        if (logMode >= Logger.LogMode.INFO) Log.i(tag, message)
    }

    override fun debug(message: String) {
        if (logMode >= Logger.LogMode.DEBUG) Log.d(tag, message)
    }
}
