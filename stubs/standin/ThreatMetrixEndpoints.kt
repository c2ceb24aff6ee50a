// Stand-in for the ThreatMetrix fingerprint server (device profiling can't be had here): POST /fp/profile
// takes a profile (a form-encoded query, gzipped when Content-Encoding says so), keeps it and answers 200;
// a profile without org_id and session_id is refused with 400.
package standin

import java.net.URLDecoder
import java.util.zip.GZIPInputStream

/** The profiles that reached /fp/profile, by session id. */
val StandInServer.threatMetrixProfiles: Map<String, Map<String, String>>
    get() = requests.filter { it.path == "/fp/profile" }.map { profileOf(it) }
        .filter { it["session_id"] != null }.associateBy { it.getValue("session_id") }

private fun profileOf(request: StandInServer.Request): Map<String, String> {
    val gzip = request.headers.entries.any { it.key.equals("Content-Encoding", true) && it.value == "gzip" }
    val text = if (gzip) GZIPInputStream(request.body.inputStream()).readBytes().decodeToString() else request.text
    return text.split("&").filter { "=" in it }.associate {
        it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }
}

fun StandInServer.threatMetrix() {
    endpoint("/fp/profile") { request ->
        val profile = profileOf(request)
        if (request.method != "POST" || profile["org_id"] == null || profile["session_id"] == null) {
            StandInServer.Response(400, """{"error":"a profile needs org_id and session_id"}""")
        } else {
            StandInServer.Response(200, """{"session_id":"${profile["session_id"]}"}""")
        }
    }
}
