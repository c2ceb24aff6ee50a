/*
 * Checks that starting the app makes MainActivity current for both the Expo and React contexts and
 * registers exactly the expected modules.
 */
package my.garvivia.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startRegistersEveryModuleAndMakesMainActivityCurrent() {
        val js = JavaScript()
        assertSame(js.activity, js.host.currentActivity)
        assertSame(js.activity, js.host.reactApplicationContext.currentActivity)
        // This is a set comparison: order doesn't matter, but an extra or missing module fails.
        assertEquals(
            setOf("YTLLifecycleListeners", "Amplitude", "MLKitBarcodeScanningModule", "PDFPageCount", "VidaLiveness", "ThreatMetrix", "Drabelio", "PushSigningKit"),
            js.host.moduleNames
        )
    }
}
