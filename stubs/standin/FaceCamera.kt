// Stand-in for the phone's front camera (a device that can't be had here). install() makes Robolectric's camera
// services report it: one front camera, for camera2 (id "1", full hardware level, YUV_420_888 at 640x480, sensor
// turned by 270 degrees) and for Camera1 (id 0). The ndk_camera stand-in library sees the picture that hold()
// puts in front of it, written as a binary PPM to the file that the system property ndk_camera.picture names;
// takeAway() leaves nothing there. Robolectric's Camera1 shadow delivers no frames of its own.
package standin

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.imageio.ImageIO

object FaceCamera {
    private val picture = File.createTempFile("held-picture", ".ppm").apply { delete(); deleteOnExit() }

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
        picture.delete()
    }
}
