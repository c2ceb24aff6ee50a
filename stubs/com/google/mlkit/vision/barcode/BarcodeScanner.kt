// Replacement for ML Kit's BarcodeScanner (ML Kit's detector is a native library for phones; see README):
// zxing finds and decodes the codes in the image's pixels; the result comes as a play-services Task.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.result.ResultParser
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable

class BarcodeScanner internal constructor() : Closeable {
    /**
     * Scans on the calling thread and returns an already finished Task; ML Kit's scanner finishes
     * it later, off that thread.
     */
    fun process(image: InputImage): Task<List<Barcode>> = try {
        Tasks.forResult(scan(image))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun scan(image: InputImage): List<Barcode> {
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, image.pixels)))
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(bitmap, mapOf(DecodeHintType.TRY_HARDER to true))
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return results.map {
            // Any format other than QR becomes FORMAT_UNKNOWN, unlike ML Kit, which reports each
            // format.
            val format = if (it.barcodeFormat == BarcodeFormat.QR_CODE) Barcode.FORMAT_QR_CODE else Barcode.FORMAT_UNKNOWN
            Barcode(format, it.text, ResultParser.parseResult(it).displayResult)
        }
    }

    /** zxing keeps no detector between scans, so there is nothing to release. */
    override fun close() {}
}
