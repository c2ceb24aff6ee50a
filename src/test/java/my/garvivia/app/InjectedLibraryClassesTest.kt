/*
 * Checks that the app's copies of DeepRecursiveFunction and the animation library's FileReader are
 * the classes actually loaded, and that they still behave as their library callers expect.
 */
package my.garvivia.app

import android.content.Context
import com.github.penfeizhou.animation.io.FileReader
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** The app's copies of library classes, with their injected code, serve the libraries' own callers. */
class InjectedLibraryClassesTest {
    @Test
    fun stdlibDeepRecursionRunsThroughTheAppsDeepRecursiveFunction() {
        // getMethod throws NoSuchMethodException unless the loaded class has this method, so the
        // test fails at once on the library's own class.
        DeepRecursiveFunction::class.java.getMethod("coroutineBoundary", Context::class.java, Int::class.java, Int::class.java)
        val depth = DeepRecursiveFunction<Int, Int> { n -> if (n == 0) 0 else callRecursive(n - 1) + 1 }
        // Each level adds 1, so 100,000 nested calls must return 100,000.
        assertEquals(100_000, depth(100_000))
    }

    @Test
    fun apngFileReaderDelegatesThroughTheAppsFilterReader() {
        val file = File.createTempFile("frames", ".bin").apply { writeBytes(ByteArray(10) { it.toByte() }); deleteOnExit() }
        val reader = FileReader(file)
        // The file holds bytes 0 to 9. After skipping 2, peek returns byte 2, and the following
        // read yields 3, 4 and 5, so the position ends at 6 and 4 bytes remain.
        assertEquals(2L, reader.skip(2))
        assertEquals(2.toByte(), reader.peek())
        val buffer = ByteArray(3)
        assertEquals(3, reader.read(buffer, 0, 3))
        assertEquals(listOf<Byte>(3, 4, 5), buffer.toList())
        assertEquals(6, reader.position())
        assertEquals(4, reader.available())
        reader.reset()
        assertEquals(0, reader.position())
        assertEquals(0, reader.toInputStream().read())
        reader.close()
    }
}
