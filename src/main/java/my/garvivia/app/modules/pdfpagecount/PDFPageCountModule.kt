/*
 * Registers an Expo module named PDFPageCount whose async getNumberOfPages(path) opens the local
 * file read-only and passes its descriptor to Android's PdfRenderer. It resolves the promise with
 * the page count. The finally block closes the renderer and then the descriptor, whether the
 * promise was resolved or rejected.
 */
package my.garvivia.app.modules.pdfpagecount

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File
import java.io.IOException

class PDFPageCountModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("PDFPageCount")
    AsyncFunction("getNumberOfPages") { path: String, promise: Promise ->
      var pdfRenderer: PdfRenderer? = null
      var fileDescriptor: ParcelFileDescriptor? = null

      try {
        val file = File(path)
        // The existence check runs before the file is opened, so a missing file rejects with
        // ENOENT instead of E_IO.
        if (!file.exists()) {
          promise.reject("ENOENT", "File not found", null)
          return@AsyncFunction
        }

        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(fileDescriptor)
        promise.resolve(pdfRenderer.pageCount)

      } catch (e: IOException) {
        promise.reject("E_IO", "Error reading PDF file", e)
      } finally {
        pdfRenderer?.close()
        fileDescriptor?.close()
      }
    }
  }
}
