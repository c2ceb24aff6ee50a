// Stand-in for Amplitude's HTTP ingest API (the analytics server can't be had; see README): it takes the SDK's
// uploads of {api_key, events} at /2/httpapi, and the events of every upload that it took are read back in order.
package standin

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val AMPLITUDE_PATH = "/2/httpapi"

private fun uploadedEvents(body: String): JSONArray {
    val upload = JSONObject(body)
    // Only api_key and events are checked; Amplitude also refuses events lacking event_type, or
    // both user_id and device_id.
    if (upload.optString("api_key").isEmpty()) throw JSONException("Missing api_key")
    return upload.getJSONArray("events")
}

fun StandInServer.amplitude() = endpoint(AMPLITUDE_PATH) { request ->
    try {
        val events = uploadedEvents(request.text)
        StandInServer.Response(200, JSONObject(mapOf("code" to 200, "events_ingested" to events.length())).toString())
    } catch (e: JSONException) {
        StandInServer.Response(400, JSONObject(mapOf("code" to 400, "error" to e.message)).toString())
    }
}

val StandInServer.amplitudeEvents: List<JSONObject>
    get() = requests.filter { it.path == AMPLITUDE_PATH }
        .mapNotNull { runCatching { uploadedEvents(it.text) }.getOrNull() }
        .flatMap { events -> (0 until events.length()).map { events.getJSONObject(it) } }
