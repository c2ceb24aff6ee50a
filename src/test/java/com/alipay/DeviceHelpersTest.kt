/*
 * Robolectric checks of device helpers, in which each test builds its own input.
 * DeviceInfoCollector's risk info is read after a battery broadcast. SensorDataCache turns
 * comma-separated sample strings into deviceMotion and deviceOrientation maps.
 * SensorCacheCollector listens to sensors registered in the shadow SensorManager, and its
 * listeners then fill a fresh cache. FocusAreas turns a screen tap into focus and metering
 * rectangles.
 */
package com.alipay

import android.content.Intent
import android.graphics.Rect
import android.hardware.Sensor
import android.os.BatteryManager
import android.os.Build
import com.alipay.drabelio.zface.device.DeviceInfoCollector
import android.hardware.SensorManager
import com.alipay.mobile.security.bio.sensor.SensorCacheCollector
import com.alipay.mobile.security.bio.sensor.SensorCollectors
import com.alipay.mobile.security.bio.sensor.SensorDataCache
import com.alipay.zoloz.hardware.camera.widget.focus.FocusAreas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class DeviceHelpersTest {
    @Test
    fun riskInfoPairsCollectedFactsWithTheirConfidence() {
        val app = RuntimeEnvironment.getApplication()
        // A sticky broadcast stays retrievable after it is sent, so the collector can later find
        // the plug type and report it as BATTERY_PLUGGED_USB.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        val info = DeviceInfoCollector.getInstance(app).getRiskInfo()
        // Each risk entry maps the collected content to a confidence string: 3 for the release
        // version, 2 for the plug state.
        assertEquals(mapOf("content" to Build.VERSION.RELEASE, "confidence" to "3"), info["build_version_release"])
        assertEquals(mapOf("content" to "BATTERY_PLUGGED_USB", "confidence" to "2"), info["battery_plugged"])
    }

    @Test
    fun sensorSamplesBecomeDeviceMotionAndOrientationMaps() {
        val cache = SensorDataCache()
        // Samples are x,y,z,timestamp text. The third has only two fields and leaves no trace. The
        // first x, 0.123456, comes back rounded to four places as 0.1235, while whole values such
        // as -2 keep no decimals.
        cache.addSensorItem(arrayListOf("0.123456,1.5,-2,1000", "1,2,3,1020", "bad,1020"), Sensor.TYPE_ACCELEROMETER)
        cache.addSensorItem(arrayListOf("10,20,30,5"), 201)
        val map = cache.toSensorDataMap()
        val motion = map["deviceMotion"] as Map<*, *>
        assertEquals(mapOf("x" to listOf("0.1235", "1"), "y" to listOf("1.5", "2"), "z" to listOf("-2", "3")),
            motion["accelerationIncludingGravity"])
        // The first timestamp stays absolute and a later one becomes the gap to the previous
        // sample: 1020 - 1000 gives 20.
        assertEquals(listOf("1000", "20"), motion["timestamp"])
        assertEquals(mapOf("x" to listOf<String>(), "y" to listOf<String>(), "z" to listOf<String>()), motion["acceleration"])
        assertEquals(mapOf("alpha" to listOf("10"), "beta" to listOf("20"), "gamma" to listOf("30"), "timestamp" to listOf("5")),
            map["deviceOrientation"])
    }

    @Test
    fun eachSensorWorkersReadingsReachTheDataMapAtTheFirstWorkersEvents() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(SensorManager::class.java))
        val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ROTATION_VECTOR)
            .associateWith { ShadowSensor.newInstance(it).also(manager::addSensor) }
        fun send(type: Int, vararg values: Float) =
            manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getValue(type)).setValues(values).build(), sensors.getValue(type))
        val collector = SensorCacheCollector(SensorCollectors.SensorType.values(), app)
        collector.startCacheCollector()
        send(Sensor.TYPE_GYROSCOPE, (Math.PI / 2).toFloat(), 0f, 0f)
        // 0.70710677 is both sin 45° and cos 45°, which makes this the quaternion of a 90° turn
        // about z.
        send(Sensor.TYPE_ROTATION_VECTOR, 0f, 0f, 0.70710677f, 0.70710677f)
        send(Sensor.TYPE_LINEAR_ACCELERATION, 0.5f, 0f, 0f)
        send(Sensor.TYPE_ACCELEROMETER, 0.1f, 9.8f, 0.2f)
        collector.stopCacheCollector()
        // This reading is sent after stopping, so it must not reach the cache; each list below
        // holds only the one reading sent before.
        send(Sensor.TYPE_ACCELEROMETER, 1f, 1f, 1f)
        val map = SensorDataCache().apply { addSensorItem(collector.listeners) }.toSensorDataMap()
        val motion = map["deviceMotion"] as Map<*, *>
        assertEquals(mapOf("x" to listOf("0.1"), "y" to listOf("9.8"), "z" to listOf("0.2")), motion["accelerationIncludingGravity"])
        assertEquals(listOf("0.5"), (motion["acceleration"] as Map<*, *>)["x"])
        // The gyroscope's rates are in degrees a second, the pose's angles in degrees: turned a quarter about z.
        assertEquals(listOf("90"), (motion["rotationRate"] as Map<*, *>)["alpha"])
        assertEquals(listOf("-90"), (map["deviceOrientation"] as Map<*, *>)["alpha"])
    }

    /**
     * The tap is scaled from screen pixels into -1000..1000. A 150-wide focus box (weight 1000)
     * and a 300-wide metering box (weight 100) are centred on it, turned with the sensor and cut
     * to the range. Edges are truncated toward zero, so 41.7 ± 75 gives -33 and 116.
     */
    @Test
    fun tapBecomesRotatedFocusAndMeteringAreasClampedToTheSensorRange() {
        val centre = FocusAreas.buildFocusAreas(540f, 960f, 1080, 1920, 0)
        assertEquals(Rect(-75, -75, 75, 75), centre[0].rect)
        assertEquals(1000, centre[0].weight)
        assertEquals(Rect(-150, -150, 150, 150), centre[1].rect)
        assertEquals(100, centre[1].weight)
        // The corner tap maps to (-1000, -1000); its box from -1075 to -925 is clamped at -1000,
        // leaving it 75 wide.
        assertEquals(Rect(-1000, -1000, -925, -925), FocusAreas.buildFocusAreas(0f, 0f, 1080, 1920, 0)[0].rect)
        // (-814.8, 41.7) on screen is (41.7, 814.8) on a sensor turned by 90 degrees.
        assertEquals(Rect(-33, 739, 116, 889), FocusAreas.buildFocusAreas(100f, 1000f, 1080, 1920, 90)[0].rect)
    }
}
