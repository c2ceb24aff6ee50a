package my.garvivia.app

import android.app.Application
import android.content.Context
import android.os.Build
import expo.modules.core.interfaces.ApplicationLifecycleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startRegistersTheModulesAndMakesMainActivityCurrent() {
        val js = JavaScript()
        assertSame(js.activity, js.host.currentActivity)
        assertTrue("YTLLifecycleListeners" in js.host.moduleNames)
        val rejected = js.call("YTLLifecycleListeners", "missing")
        assertEquals("ERR_FUNCTION_NOT_FOUND", rejected.code)
    }
}
