/*
 * Tests the profiling engine's pieces on their own. Preferences are saved encrypted to
 * SharedPreferences and read back by a fresh object. Query parameters are capped, URL-encoded and
 * gzipped. Collectors run only when their option bit is set, and a thrown exception lands in the
 * crash log. Display sizes come as paired sources, and the VPN callback copes with a network that
 * has no capabilities.
 */
package com.tortazo.threatmetrix.tmxprofiling

import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowNetwork
import java.util.TimeZone
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class EngineTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every call builds a new object and initialises it from storage, so a value it returns must
     * have gone through save.
     */
    private fun prefs() = ProfilingPrefs(ContextHelper(app), "k1").apply { initialize() }

    @Test
    fun prefsSaveEncryptedAndLoadBackIncludingEmptyFieldsAndTheQuietPeriod() {
        prefs().apply {
            setStringOption(ProfilingPrefs.SDK_VERSION_KEY, "6.0")
            setLongOption(ProfilingPrefs.ENABLE_OPTIONS_KEY, 5)
            // An empty string is stored too, and is later replaced by "a" to show that a second
            // save overwrites the first.
            setStringOption(ProfilingPrefs.SHENASE_A_KEY, "")
            assertTrue(save())
        }
        // The file name is the package name plus "TDM" plus the key "k1", and every option is
        // merged under one entry.
        val stored = app.getSharedPreferences(app.packageName + "TDMk1", 0).getString(ProfilingPrefs.MERGED_PERF_KEY, "")!!
        // The merged entry does not hold the version text in plain form.
        assertFalse(stored.contains("6.0"))
        prefs().apply {
            assertEquals("6.0", getStringOption(ProfilingPrefs.SDK_VERSION_KEY))
            assertEquals(5L, getLongOption(ProfilingPrefs.ENABLE_OPTIONS_KEY))
            // The quiet period is saved first; the save after it must keep that period while
            // changing another field.
            setQuietPeriod(ProfilingPrefs.QUIET_PERIOD_KEY, 30)
            assertTrue(save())
            setStringOption(ProfilingPrefs.SHENASE_A_KEY, "a")
            assertTrue(save())
        }
        prefs().apply {
            assertEquals("a", getStringOption(ProfilingPrefs.SHENASE_A_KEY))
            assertEquals(30, getQuietPeriod(ProfilingPrefs.QUIET_PERIOD_KEY))
        }
    }

    @Test
    fun payloadIsCappedUrlEncodedAndGzipped() {
        val params = QueryParams()
        // A cap of 3 cuts "abcdef" to "abc".
        params.putWithLimit("a", "abcdef", 3)
        // A cap of -1 leaves the value whole; it is then form-encoded, with the space as + and the
        // & as %26.
        params.putWithLimit("b", "x y&z", -1)
        // An empty value is not added at all.
        params.putNonEmpty("c", "")
        // The maximum length applies to later puts only: "long" becomes "lo", while "a" keeps its
        // earlier cap.
        params.setMaxLength(2)
        params.putNonEmpty("d", "long")
        val query = params.toQueryString()
        // The output is compared as a set because the order of the parameters is not fixed.
        assertEquals(setOf("a=abc", "b=x+y%26z", "d=lo"), query.split("&").toSet())
        // The compressed bytes gunzip back to exactly the query string.
        assertEquals(query, GZIPInputStream(params.toCompressedBytes().inputStream()).readBytes().decodeToString())
    }

    @Test
    fun collectorsRunOnlyWhenTheirOptionBitIsSetAndAFailureGoesToTheCrashLog() {
        val data = SensorData(app, null)
        // The security collector runs on option bit 16, and its timezone sub-collector only runs
        // through it.
        val security = SecurityCollector(16L, true, true).apply { addSubCollector(TimezoneCollector(0L)) }
        fun report(flags: Long) = HashMap<String, String?>().also {
            security.collectData(flags, data, false, false)
            security.fillMap(flags, it, true)
        }
        // Flags of 8 lack bit 16, so nothing is collected or reported; flags of 16 report the
        // default zone's id.
        assertTrue(report(8L).isEmpty())
        assertEquals(TimeZone.getDefault().id, report(16L)["timezone_name"])

        // A collector whose collect throws; collectData catches the throw and records it.
        val failing = object : Collector(0L) {
            override fun collect(sensorData: SensorData?, collectedData: MutableMap<String, String>?) = throw IllegalStateException("no sensor")
            override fun putReport(report: MutableMap<String, String>?) {}
        }
        failing.collectData(0L, data, false, false)
        // The crash log holds the exception's class name and its message.
        assertTrue(failing.crashLog.contains("IllegalStateException: no sensor"))
    }

    @Test
    fun displayPairsWidthAndHeightFromOneSourceWhenSystemBarsTakeSpace() {
        // The app area is 2280 px wide, while the real screen, system bars included, is 2400 px.
        shadowOf(ShadowDisplay.getDefaultDisplay()).apply { setWidth(2280); setHeight(1080); setRealWidth(2400); setRealHeight(1080) }
        val report = HashMap<String, String>()
        DisplayCollector(0L).apply { collect(SensorData(app, null), report); putReport(report) }
        // The resolution pairs the app-area width and height, while the pixel fields pair the real
        // width and height, so each pair has one source.
        assertEquals("2280x1080", report[MetricKey.DEVICE_DISPLAY_RESOLUTION.key])
        assertEquals("2400x1080", report[MetricKey.DEVICE_DISPLAY_WIDTH_IN_PIXEL.key] + "x" + report[MetricKey.DEVICE_DISPLAY_HEIGHT_IN_PIXEL.key])
    }

    @Test
    fun vpnCheckTakesADefaultNetworkGoneBeforeItsCapabilitiesAreRead() {
        val checker = VpnCallbackChecker().apply { fetchVPNInfo(app) }
        // Network 7 is announced as available, but the ConnectivityManager holds no capabilities
        // for it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
        // With no capabilities to read, the checker reports no VPN instead of failing.
        assertFalse(checker.isConnected)
    }

    @Test
    fun enumValueOfAnUnknownNameThrowsIllegalArgumentException() {
        // An unknown name throws IllegalArgumentException rather than returning a default.
        assertThrows(IllegalArgumentException::class.java) { EnumUtils.enumValueOf(Collector.CollectorType::class.java, "COLLECTOR_TYPE_NONE") }
    }
}
