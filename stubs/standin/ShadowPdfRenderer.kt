// Stand-in for the renderer behind android.graphics.pdf.PdfRenderer, which Robolectric lacks (see README): a
// Robolectric shadow of just the members that the app calls, registered in robolectric.properties. pdfbox
// reads the document from the descriptor; a file that isn't a PDF fails with pdfbox's IOException.
package standin

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    private lateinit var input: ParcelFileDescriptor
    private var pageCount = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        pageCount = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes()).use { it.numberOfPages }
    }

    @Implementation
    protected fun getPageCount() = pageCount

    /**
     * Android's PdfRenderer throws IllegalStateException on a second close or a page count after
     * close; here neither throws.
     */
    @Implementation
    protected fun close() = input.close()
}
