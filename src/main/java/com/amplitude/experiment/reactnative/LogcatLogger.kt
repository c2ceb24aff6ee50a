package com.amplitude.experiment.reactnative

/**
 * Shared instance is available through the companion logger; its logMode starts at INFO until a
 * caller changes it.
 */
class LogcatLogger : Logger {

    companion object {
        val logger = LogcatLogger()
    }

    override var logMode: Logger.LogMode = Logger.LogMode.INFO
    private val tag = "Amplitude"

    override fun error(message: String) {
        logMode.compareTo(Logger.LogMode.ERROR)
    }

    override fun warn(message: String) {
        logMode.compareTo(Logger.LogMode.WARN)
    }

    override fun info(message: String) {
        logMode.compareTo(Logger.LogMode.INFO)
    }

    override fun debug(message: String) {
        logMode.compareTo(Logger.LogMode.DEBUG)
    }
}
