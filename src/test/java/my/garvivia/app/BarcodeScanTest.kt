/*
 * Tests the barcode-scanning module through the JavaScript bridge. Each test writes a PNG file to
 * a temporary folder and passes its file URI; a found QR code comes back as its display value, raw
 * value and format. A picture with no code gives an empty list, and a file that does not exist
 * rejects the call.
 */
package my.garvivia.app

import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun png(content: String?): String {
        // A 120×120 black-and-white image.
        val image = BufferedImage(120, 120, BufferedImage.TYPE_BYTE_BINARY)
        // For null content there is no matrix, so every pixel is written white.
        val matrix = content?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 120, 120) }
        // A set module in the matrix is written black (0) and every other pixel white.
        for (y in 0 until 120) for (x in 0 until 120) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xffffff)
        val file = folder.newFile()
        ImageIO.write(image, "png", file)
        // The module takes a URI string, not a path.
        return Uri.fromFile(file).toString()
    }

    @Test
    fun aQrImageFileResolvesItsCode() {
        val result = JavaScript().call("MLKitBarcodeScanningModule", "scanFromURI", png("https://example.com/garvivia"))
        val code = mapOf("displayValue" to "https://example.com/garvivia", "rawValue" to "https://example.com/garvivia", "format" to "QR_CODE")
        // Results always come in a list under "results", with one map per code found.
        assertEquals(mapOf("results" to listOf(code)), result.value)
    }

    @Test
    fun anImageWithNoCodeResolvesAnEmptyListAndAMissingFileRejects() {
        val js = JavaScript()
        assertEquals(mapOf("results" to emptyList<Any>()), js.call("MLKitBarcodeScanningModule", "scanFromURI", png(null)).value)
        val missing = Uri.fromFile(File(folder.root, "missing.png")).toString()
        // A file that does not exist rejects the call with the generic error code instead of
        // resolving an empty list.
        assertEquals("UNKNOWN_ERROR", js.call("MLKitBarcodeScanningModule", "scanFromURI", missing).code)
    }
}
