// Stand-in for the Logger interface of Amplitude Experiment's React Native client, which is not served as a
// jar (see README): the members that LogcatLogger overrides. LogMode runs from the fewest messages to the most.
package com.amplitude.experiment.reactnative

interface Logger {
    enum class LogMode { ERROR, WARN, INFO, DEBUG }

    var logMode: LogMode

    fun error(message: String)

    fun warn(message: String)

    fun info(message: String)

    fun debug(message: String)
}
