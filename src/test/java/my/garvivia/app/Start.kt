/*
 * Reads the calls file line by line. Module calls go through JavaScript.call and user actions
 * through User, with StandInServer started first so that $SERVER has a URL. The server is closed
 * only after every started screen has gone.
 */
package my.garvivia.app

import org.json.JSONArray
import org.junit.Test
import standin.StandInServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's start under Robolectric: MainApplication, then MainActivity, then the calls in the file that
 * -Dcalls names, one a line as `Module function [JSON arguments]`, and the user's actions as `!action [argument]`
 * (see User). Prints each result, rejection, event and screen; after an action, it waits until the screen in front
 * changes or an event comes, and at the end until the screens are gone.
 * `$SERVER` in a line stands for the URL of the stand-in server, which runs on -Dstandin.port (any free port if unset),
 * and `$PWD` for the working directory.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        // Port 0 lets the system pick a free port.
        val server = StandInServer(Integer.getInteger("standin.port", 0)).start()
        val js = JavaScript()
        println("started ${js.activity.javaClass.simpleName}; modules: ${js.host.moduleNames.joinToString()}")
        js.host.onEvent = { println("event ${it.module}.${it.name} ${JavaScript.json(it.body)}") }
        js.onScreen = { println("screen ${it.javaClass.simpleName}") }
        val user = User(js)
        // Without -Dcalls, the run only starts the app and waits for screens to close.
        val calls = System.getProperty("calls")?.let { File(it).readLines() } ?: emptyList()
        // Blank lines and lines starting with # are skipped.
        for (line in calls.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val expanded = line.replace("\$SERVER", server.url).replace("\$PWD", File("").absolutePath)
            if (line.startsWith("!")) {
                val front = js.front
                // Counting events beforehand lets the wait below stop on any event that arrives
                // after the action.
                val events = js.host.events.size
                user.act(expanded)
                js.runUntil { js.front !== front || js.host.events.size > events }
                continue
            }
            // limit = 3 keeps spaces inside the JSON intact. For example, `PDFPageCount
            // getNumberOfPages ["/tmp/a.pdf"]` splits into the module, the function and the array,
            // and a line of only two words gets "[]".
            val parts = expanded.split(Regex("\\s+"), limit = 3)
            val args = JavaScript.plain(JSONArray(parts.getOrElse(2) { "[]" })) as List<*>
            val promise = js.call(parts[0], parts[1], *args.toTypedArray())
            println("${parts[0]}.${parts[1]} " + when {
                // pending means the 20 s wait inside call ran out.
                !promise.isSettled -> "pending"
                promise.isRejected -> "rejected ${promise.code}: ${promise.message}"
                else -> "resolved ${JavaScript.json(promise.value)}"
            })
        }
        // Returns once MainActivity is in front again, meaning every started screen has finished,
        // or after 20 s.
        js.runUntil { js.front === js.activity }
        server.close()
    }
}
