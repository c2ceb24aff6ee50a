/*
 * Drives the app from the test side. It builds MainActivity once and keeps its Expo AppContext as
 * the call host. It then steps the main looper in small slices until a call settles or a condition
 * holds. Each slice also takes the intents the application started, builds or re-delivers their
 * screens, and tears down the finished ones, so front always names the screen the user would see.
 */
package my.garvivia.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.nfc.NfcAdapter
import android.os.Looper
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.HostPromise
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowSensor
import standin.FaceCamera
import java.time.Duration

/**
 * The JavaScript side's part: starts the app, then calls its modules by name and waits for each answer. While it
 * waits, the phone runs: the main looper, and the screens that the app starts (each launched, or handed its
 * intent when it is in front and single-top) and finishes. NFC is present and on; the phone has an accelerometer;
 * the front camera is there, with nothing held up to it, and the app may use it.
 */
class JavaScript {
    /**
     * This is built and set up (created, started, resumed) before the init block runs, because
     * Kotlin runs initializers in declaration order.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host: AppContext = (activity.application as MainApplication).appContext
    /**
     * Holds the controllers of screens built by launchAndFinishScreens, oldest first. MainActivity
     * is never in this list.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()
    /**
     * Called once for each newly built screen, but not for an intent re-delivered to the screen in
     * front.
     */
    var onScreen: ((Activity) -> Unit)? = null

    /** The screen in front: the last started one that is still there, else MainActivity. */
    val front: Activity get() = screens.lastOrNull()?.get() ?: activity

    init {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(activity.application)).setEnabled(true)
        shadowOf(activity.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        FaceCamera.install(activity.application)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Returns the promise whether or not it settled in time; a caller tells a timeout by isSettled
     * being false.
     */
    fun call(module: String, function: String, vararg args: Any?, timeoutMillis: Long = 20_000): HostPromise {
        val promise = host.call(module, function, args.toList())
        runUntil(timeoutMillis) { promise.isSettled }
        return promise
    }

    /** Runs the phone until the condition holds or the time is up; tells whether it holds. */
    fun runUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean): Boolean {
        // At least one slice always runs, even when the condition already holds. Each slice
        // advances the looper by 10 ms and also sleeps 10 ms of wall time. The condition is
        // checked once more after the loop, so a value that became true in the last slice still
        // counts.
        val end = System.currentTimeMillis() + timeoutMillis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            launchAndFinishScreens()
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < end)
        return condition()
    }

    private fun launchAndFinishScreens() {
        // A finishing screen goes before the next one comes up, as a phone pauses it first (and a camera is let go).
        finishScreens()
        while (true) {
            // nextStartedActivity takes each started intent off the application's queue, so every
            // intent is handled only once.
            val intent = shadowOf(activity.application).nextStartedActivity ?: break
            // An intent with no explicit component can't be built by class name, so it is dropped.
            val name = intent.component?.className ?: continue
            if (front.javaClass.name == name && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                screens.last().newIntent(intent)
            } else {
                val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
                screens += controller
                onScreen?.invoke(controller.get())
            }
        }
        finishScreens()
    }

    /**
     * Removes every finishing screen and drives it through pause, stop and destroy. It returns
     * whether any screen was removed.
     */
    private fun finishScreens() = screens.removeAll { screen -> screen.get().isFinishing.also { if (it) screen.pause().stop().destroy() } }

    companion object {
        /** A JSON value as the plain values that JavaScript passes: maps, lists, strings, numbers, booleans, null. */
        fun plain(json: Any?): Any? = when (json) {
            is JSONObject -> json.keys().asSequence().associateWith { plain(json.get(it)) }
            is JSONArray -> (0 until json.length()).map { plain(json.get(it)) }
            // JSONObject.NULL is a sentinel object, not null, so it is mapped here. For example,
            // [1,{"a":null}] becomes listOf(1, mapOf("a" to null)).
            JSONObject.NULL -> null
            else -> json
        }

        fun json(value: Any?): String = JSONObject.wrap(value).toString()
    }
}
