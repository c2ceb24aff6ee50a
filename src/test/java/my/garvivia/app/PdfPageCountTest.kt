/*
 * Checks PDFPageCount.getNumberOfPages through the JavaScript bridge. PDFBox writes PDFs with
 * known page counts, while a missing path and a plain text file check the two rejection codes.
 */
package my.garvivia.app

import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfPageCountTest {
    /**
     * Gives each test a fresh folder, which is removed after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aPdfResolvesItsNumberOfPages() {
        val js = JavaScript()
        for (pages in listOf(1, 3)) {
            val file = folder.newFile()
            // PDFBox saves a document of that many blank pages; the loop runs with 1 and then 3,
            // so a fixed answer cannot pass.
            PDDocument().use { document -> repeat(pages) { document.addPage(PDPage()) }; document.save(file) }
            assertEquals(pages, js.call("PDFPageCount", "getNumberOfPages", file.path).value)
        }
    }

    @Test
    fun aMissingPathRejectsENOENTAndAFileThatIsNotAPdfRejectsE_IO() {
        val js = JavaScript()
        assertEquals("ENOENT", js.call("PDFPageCount", "getNumberOfPages", File(folder.root, "missing.pdf").path).code)
        val text = folder.newFile().apply { writeText("not a PDF") }
        assertEquals("E_IO", js.call("PDFPageCount", "getNumberOfPages", text.path).code)
    }
}
