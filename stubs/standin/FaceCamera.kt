// Stand-in for the phone's front camera (a device that can't be had here). install() makes Robolectric's camera
// services report it: one front camera, for camera2 (id "1", full hardware level, YUV_420_888 at 640x480, sensor
// turned by 270 degrees) and for Camera1 (id 0). The ndk_camera stand-in library sees the picture that hold()
// puts in front of it, written as a binary PPM to the file that the system property ndk_camera.picture names;
// takeAway() leaves nothing there. Camera1 sees it too: ShadowFaceCamera, Robolectric's Camera1 shadow registered
// in robolectric.properties, hands a previewing camera's callback frames of the held picture.
package standin

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.Size
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.imageio.ImageIO

object FaceCamera {
    private val picture = File.createTempFile("held-picture", ".ppm").apply { delete(); deleteOnExit() }
    @Volatile
    private var held: BufferedImage? = null

    init {
        System.setProperty("ndk_camera.picture", picture.path)
    }

    fun install(context: Context) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        takeAway()
    }

    /** Holds the picture in the file (an image that ImageIO reads) up to the camera. */
    fun hold(file: File) {
        val image = ImageIO.read(file) ?: throw IllegalArgumentException("$file is not a picture")
        held = image
        val ppm = ByteArrayOutputStream()
        ppm.write("P6 ${image.width} ${image.height} 255\n".toByteArray())
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            ppm.write(rgb shr 16 and 255)
            ppm.write(rgb shr 8 and 255)
            ppm.write(rgb and 255)
        }
        val next = File(picture.path + ".next")
        next.writeBytes(ppm.toByteArray())
        Files.move(next.toPath(), picture.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
    }

    fun takeAway() {
        held = null
        picture.delete()
    }

    /** The held picture as a frame of the size (NV21, nearest pixel, as the ndk_camera stand-in makes it), or null. */
    fun frame(width: Int, height: Int): ByteArray? {
        val image = held ?: return null
        val frame = ByteArray(width * height * 3 / 2)
        for (y in 0 until height) for (x in 0 until width) {
            val rgb = image.getRGB(x * image.width / width, y * image.height / height)
            val (r, g, b) = Triple(rgb shr 16 and 255, rgb shr 8 and 255, rgb and 255)
            frame[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                val vu = width * height + y / 2 * width + x
                frame[vu] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                frame[vu + 1] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
            }
        }
        return frame
    }
}

/**
 * The front camera over Camera1: while it previews, about ten frames a second of the picture held up to it, at its
 * preview size, go to its preview callback on the looper that started the preview; none when nothing is held.
 */
@Implements(Camera::class)
class ShadowFaceCamera : ShadowCamera() {
    private var handler: Handler? = null
    private val feed = object : Runnable {
        override fun run() {
            val size = parameters.previewSize
            // Frames are always NV21 at the preview size, whatever preview format the parameters
            // name; Android's Camera hands the callback data in the preview format that was set.
            FaceCamera.frame(size.width, size.height)?.let { invokePreviewCallback(it) }
            handler?.postDelayed(this, 100)
        }
    }

    @Implementation
    override fun startPreview() {
        super.startPreview()
        // Frames come about every 100 ms, whatever preview fps range the parameters name, on the
        // looper of the thread that calls startPreview. Android's Camera calls back on the looper
        // of the thread that opened it.
        handler = Handler(Looper.myLooper()!!).apply { postDelayed(feed, 100) }
    }

    @Implementation
    override fun stopPreview() {
        handler?.removeCallbacks(feed)
        handler = null
        super.stopPreview()
    }
}
