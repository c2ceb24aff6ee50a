// Replacement for ML Kit's InputImage (ML Kit's detector is a native library for phones; see README): the image
// file that a Uri names, read through the ContentResolver and decoded to its pixels.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.IOException
import javax.imageio.ImageIO

class InputImage private constructor(val width: Int, val height: Int, val pixels: IntArray) {
    companion object {
        @JvmStatic
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            val image = context.contentResolver.openInputStream(imageUri)?.use { ImageIO.read(it) }
                ?: throw IOException("Can't decode an image from $imageUri")
            return InputImage(image.width, image.height, image.getRGB(0, 0, image.width, image.height, null, 0, image.width))
        }
    }
}
