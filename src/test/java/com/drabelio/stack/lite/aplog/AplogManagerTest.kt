/*
 * Tests AplogManager.init. With logging on, each appended record becomes one JSON line in
 * zmdap/behavior.log carrying the app, user and device ids. With log_enabled false in the aplog
 * preferences, the appender is a NullLogAppender, and clear_logs also deletes the log folder.
 */
package com.drabelio.stack.lite.aplog

import android.content.Context
import com.drabelio.stack.lite.aplog.core.NullLogAppender
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AplogManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logs = File(app.filesDir, "zmdap")

    @Before
    fun freshManager() {
        // The manager is a singleton kept by its holder, so a new one is put in before each test
        // to make init start fresh.
        AplogManager.InstanceHolder.instance = AplogManager()
    }

    @Test
    fun recordsLandInTheLogFileWithTheIds() {
        AplogManager.init(app, "app-1", "user-1")
        // The device id is set after init and still reaches records appended later.
        AplogManager.getInstance().setDeviceId("device-1")
        AplogManager.getInstance().appender.append(BehaviorLog().apply { tag = "tap"; extras = mapOf("screen" to "home") })
        val record = JSONObject(File(logs, "behavior.log").readLines().single())
        assertEquals("app-1", record.getString("appId"))
        assertEquals("user-1", record.getString("userId"))
        assertEquals("device-1", record.getString("deviceId"))
        assertEquals("behavior", record.getString("logType"))
        assertEquals("tap", record.getString("tag"))
        assertEquals("home", record.getJSONObject("extras").getString("screen"))
    }

    @Test
    fun disabledLoggingGivesTheNullAppenderAndClearsOnlyWhenAsked() {
        val prefs = app.getSharedPreferences("aplog", Context.MODE_PRIVATE)
        File(logs, "behavior.log").apply { parentFile!!.mkdirs(); writeText("old\n") }
        prefs.edit().putBoolean("log_enabled", false).commit()
        AplogManager.init(app, "app-1", "user-1")
        assertTrue(AplogManager.getInstance().appender is NullLogAppender)
        // Disabling logging on its own keeps existing logs.
        assertTrue(logs.exists())
        prefs.edit().putBoolean("clear_logs", true).commit()
        AplogManager.init(app, "app-1", "user-1")
        assertTrue(AplogManager.getInstance().appender is NullLogAppender)
        // The whole zmdap folder goes only once clear_logs is set.
        assertFalse(logs.exists())
    }
}
