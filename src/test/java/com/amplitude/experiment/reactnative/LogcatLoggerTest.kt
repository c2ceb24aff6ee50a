/*
 * Checks that LogcatLogger.logger writes each call to Logcat under its tag with the matching
 * priority.
 */
package com.amplitude.experiment.reactnative

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogcatLoggerTest {
    @Test
    fun eachCallAtOrAboveLogModeWritesToLogcatUnderItsTag() {
        LogcatLogger.logger.run {
            error("e")
            warn("w")
            info("i")
            debug("d")
        }
        val logged = ShadowLog.getLogsForTag("Amplitude").map { it.type to it.msg }
        // The debug call falls below the logger's mode and leaves no entry.
        assertEquals(listOf(Log.ERROR to "e", Log.WARN to "w", Log.INFO to "i"), logged)
    }
}
