/*
 * Robolectric tests of AndroidNdkCamera. FaceCamera, installed for each test instance, serves the
 * picture given to hold as the camera's frames. Every callback lands in heard, which the tests
 * poll with timeouts because callbacks can come from other threads. After each test,
 * CameraSurfaceView.release stops whatever camera is still open.
 */
package com.alipay.zoloz.hardware.camera2

import android.Manifest
import android.os.HandlerThread
import android.os.Looper
import android.view.SurfaceView
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting
import com.alipay.zoloz.hardware.camera.CameraCallback
import com.alipay.zoloz.hardware.camera.CameraPreview
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FaceCamera
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AndroidNdkCameraTest {
    private val app = RuntimeEnvironment.getApplication()
    private val heard = LinkedBlockingQueue<Any>()
    private val callback = object : CameraCallback {
        override fun onDegradeToCamera1(code: String, msg: String) { heard += code }
        override fun onPreviewFrame(preview: CameraPreview) { heard += preview }
        override fun onError(errorCode: Int) { heard += errorCode }
        override fun onSuccess() { heard += "success" }
    }

    init {
        FaceCamera.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stopCamera() = CameraSurfaceView.release()

    /**
     * Writes a 4×4 all-grey PNG to a temporary file and holds it up; the frames delivered from it
     * are 640×480.
     */
    private fun holdGrey() = FaceCamera.hold(File.createTempFile("grey", ".png").apply {
        deleteOnExit()
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 4, 4, IntArray(16) { Color.GRAY.rgb }, 0, 4) }, "png", this)
    })

    @Test
    fun framesOfThePictureHeldUpComeFromTheNativeCamera() {
        holdGrey()
        // A started HandlerThread gives the camera its own looper, so its work runs without the
        // test pumping the main one.
        val camera = AndroidNdkCamera(app, HandlerThread("camera").apply { start() }.looper)
        camera.setCallback(callback)
        camera.initCamera(null as DeviceSetting?)
        camera.startPreview(SurfaceView(app).holder, 4 / 3f, 0, 0)
        val frame = heard.poll(5, TimeUnit.SECONDS) as CameraPreview
        assertEquals(640 to 480, frame.width to frame.height)
        val nv21 = frame.colorData
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of that size:
        // 640 × 480 × 3 / 2 = 460800 bytes.
        assertEquals(640 * 480 * 3 / 2, nv21.remaining())
        // Grey (128, 128, 128) is luma 126 and no colour.
        assertEquals(listOf(126, 128, 128), listOf(0, 640 * 480, 640 * 480 + 1).map { nv21.get(it).toInt() and 0xff })
        assertEquals("success", heard.poll(1, TimeUnit.SECONDS))
        camera.stopAndRelease()
    }

    @Test
    fun releasingTheCameraCancelsItsFrameWatchdogButNotAQueuedStop() {
        val looper = HandlerThread("camera").apply { start() }.looper
        val idle = AndroidNdkCamera(app, looper)
        idle.initCamera(null as DeviceSetting?)
        // An initialised camera that never started is released at once. A ZERO next task time
        // means nothing is left scheduled on its looper.
        idle.releaseCamera()
        assertEquals(Duration.ZERO, shadowOf(looper).nextScheduledTaskTime)

        holdGrey()
        // On the main looper, posted work runs only when the test idles it, so whatever stopCamera
        // and releaseCamera post runs at the idle that follows them.
        val camera = AndroidNdkCamera(app, Looper.getMainLooper())
        camera.setCallback(callback)
        camera.initCamera(null as DeviceSetting?)
        camera.startPreview(SurfaceView(app).holder, 4 / 3f, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.poll(5, TimeUnit.SECONDS) is CameraPreview)
        camera.stopCamera()
        camera.releaseCamera()
        shadowOf(Looper.getMainLooper()).idle()
        // Frames that arrived before the stop took effect are dropped, and the following second
        // must then bring nothing.
        heard.clear()
        assertNull(heard.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun withNothingHeldUpTheNdkCameraDemotesItselfAndTheViewTurnsToCamera1() {
        CameraSurfaceView(app, null).startCamera(callback)
        // Advances the main looper's clock by three seconds so delayed tasks due by then run; the
        // camera then reports the demotion code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("5_CAMERA_OPEN_COLOR_DEVICE_STREAM_ERROR", heard.poll(5, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        // The view falls back to Camera1, which reports success, and the collected camera info no
        // longer claims NDK support.
        assertEquals("success", heard.poll(1, TimeUnit.SECONDS))
        assertFalse(CameraUtils.collectCameraInfo(app).supportNdk)
    }
}
