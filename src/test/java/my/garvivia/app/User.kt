/*
 * Turns each action line into input on the simulated phone. A document becomes an NFC tag
 * dispatch, and a face goes to FaceCamera. Shakes and flips become accelerometer readings, and
 * presses, swipes and strokes become touch events on zbehavior views. Each gesture steps the main
 * looper between its parts, and all its touches go to the screen that was in front when the
 * gesture started.
 */
package my.garvivia.app

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.drabelio.android.phone.zbehavior.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import standin.DocumentChip
import standin.FaceCamera
import java.io.File
import java.time.Duration

/** The user's part, one action a line in the start's calls file (`!action [argument]`), done on the phone. */
class User(private val js: JavaScript) {
    fun act(line: String) {
        // When the line has no space, the argument is empty, as with !back or !shake.
        val argument = line.substringAfter(" ", "").trim()
        when (line.substringBefore(" ")) {
            "!document" -> document(File(argument))
            "!face" -> FaceCamera.hold(File(argument))
            "!noface" -> FaceCamera.takeAway()
            "!back" -> js.front.onBackPressed()
            "!shake" -> shake()
            "!flip" -> flip()
            "!press" -> press()
            "!swipe" -> swipe()
            "!touch" -> touch()
            else -> throw IllegalArgumentException("Unknown action $line")
        }
    }

    /**
     * Holds the document in the file to the phone: its chip's tag reaches, as NFC dispatches it, the screen that
     * asked for tags in the foreground.
     */
    fun document(file: File) {
        // The chip is set before the tag is sent, so whatever reads the tag finds it.
        DocumentChip.held = DocumentChip.of(file)
        // This is the pending intent a screen registered for foreground dispatch; if there is
        // none, nothing is sent.
        val dispatch = shadowOf(NfcAdapter.getDefaultAdapter(js.activity.application)).intent ?: return
        // The mock tag offers only ISO_DEP, with empty extras.
        val tag = Tag.createMockTag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L)
        dispatch.send(js.activity, 0, Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    /** Shakes the phone side to side: six accelerometer readings of the given strength (m/s²) across, gravity down. */
    fun shake(strength: Float = 25f) = accelerate(*Array(6) { floatArrayOf(if (it % 2 == 0) strength else -strength, 0f, 9.8f) })

    /** Turns the phone face down and, unless told not to, face up again. */
    fun flip(back: Boolean = true) = accelerate(floatArrayOf(0f, 0f, 9.8f), floatArrayOf(0f, 0f, -9.8f), *if (back) arrayOf(floatArrayOf(0f, 0f, 9.8f)) else arrayOf())

    /** Presses the button on the screen in front and holds it for the given time. */
    fun press(holdMillis: Long = 1000) = stroke(listOf(center(view(R.id.zbehavior_press_target))), holdMillis)

    /** Drags along the track on the screen in front, from its start across the given share of it. */
    fun swipe(share: Float = 1f) {
        val track = view(R.id.zbehavior_swipe_track)
        // The start point is 2 px inside the track's left edge, at its vertical centre.
        val (x, y) = center(track).let { it.first - track.width / 2f + 2 to it.second }
        // Places five points evenly over (width − 4) × share. For a 404-px track and share 1, they
        // sit 2, 102, 202, 302 and 402 px from the left edge.
        stroke((0..4).map { x + it * (track.width - 4) * share / 4 to y })
    }

    /** Draws a stroke across the middle of the screen in front, then taps its Done button. */
    fun touch() {
        val screen = js.front.window.decorView
        // Places four points at 1/5 to 4/5 of the width, halfway down.
        stroke((1..4).map { screen.width * it / 5f to screen.height / 2f })
        stroke(listOf(center(view(R.id.zbehavior_screen_done))))
    }

    private fun accelerate(vararg readings: FloatArray) {
        val sensors = js.activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        for (reading in readings) {
            // Each reading comes 100 ms of looper time after the last, and its timestamp reads
            // that advanced clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The !! relies on the accelerometer that JavaScript adds at start.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(reading)
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
        }
    }

    /** One touch on the screen in front: down at the first point (window coordinates), through the others, held, up. */
    private fun stroke(points: List<Pair<Float, Float>>, holdMillis: Long = 50) {
        // The screen is fixed when the stroke starts, so all its events reach one activity even if
        // the front changes.
        val screen = js.front
        // All events of one gesture share this down time.
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, point: Pair<Float, Float>) =
            MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point.first, point.second, 0).also { screen.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, points.first())
        for (point in points.drop(1)) {
            // Allows 20 ms of looper time between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            send(MotionEvent.ACTION_MOVE, point)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
        send(MotionEvent.ACTION_UP, points.last())
    }

    /**
     * Throws, naming the screen, when the id is not on the front screen.
     */
    private fun view(id: Int): View = requireNotNull(js.front.findViewById(id)) { "No such view on ${js.front}" }

    /**
     * Uses window coordinates, the same space that stroke passes to dispatchTouchEvent.
     */
    private fun center(view: View): Pair<Float, Float> =
        IntArray(2).also { view.getLocationInWindow(it) }.let { it[0] + view.width / 2f to it[1] + view.height / 2f }
}
