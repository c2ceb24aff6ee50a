// Stand-in for the eKYC server (it can't be had here): POST /ekyc/upload takes a step's upload (bisToken,
// and content and contentSig in base64), checks that contentSig is the SHA-256 digest of content, unwraps
// the blob key with its RSA private key (the SDK's blob config holds the public one), decrypts the blob
// (AES/GCM) and reads its message (envelope version 2.0, the signer's step type, the items: the chip step's
// face image and person info, the behaviour check's record of the gesture). It answers
// productRetCode 1001 with the step's success sub code when the step's items are whole, else 2002 with
// subCode UPLOAD_INVALID and the reason; ekycUploads are the uploads that it took. The client config's
// serverUrl points the SDK at $SERVER/ekyc.
package standin

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

private const val PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCk8KPdK/3Twcru6Bsr6uYSeP6xNTa4G1V7IVIwaoKLVM3fkr4TQZ7JUraS14SCjfxDmTmITRLf3NPKaOdoj607GYUORsAHILPNhlaz+0uP3+6gS/HwdYllkE7bKyyWzZcPJtvVxWstbQ+km6eZTGsCKOdfm8WLCVusQmTK/Bcmh+dh0UtJJWkaN0oW/cUMpV2Sp6AFDtzEIXHNtGsW9S3wcVEvNRnMB/IDVfsW1QlPEa01o8mUleycQLsYUUU11aiR+Lv5D8Jqk0KsOCejsdkreOe//+bIlRMq0Wju4+2ANKujqowX8O3EglkWacnawdeZv4DnFCCXymFFp+s9dXqdAgMBAAECggEAA5uV4f0X2L1o7G/cREonjSjjXUnuL/m9FWvlqdRylYyd0jGaAb7SM9Ig1zZqmhZz+aCM3xvceVQRt+Ayi5l07xGAVQ8cHSvMcwbot5gcD4IU7KGsoZdYkYWmC+o2V/gYQUcW0Oa4EO7NREr5UAOZZZsycGduWzuxqyNqo/v+n6OZVVFSAZcQdrtRMI74lRsK6eizJF4tkbIVPceopqwfur51+gRGF+DgUEh2R76GD1Lii9UUiwqe5ksRKJWk1AMImajFywRo7egrXrVlFQQTgGEG8FGes4iqXQZLFODamTX96WQ5qUHpbtnz1SUQ82W5wr01c5iHtNJSY5mZzXriwQKBgQDjhI8it7QRZ4NAD4/MCdj7xlIMUpY8qzdwSm1zKegcKYdQmzEkQjMo1OumbhT1mDjiv0n7BX6CeRWkv5jrj7VlC6ta0JhEeHizlsv92zV3t0Wqq3wLHO2vfzpfytlpfcfDqQT2zBfj3uNBpp2539lTvQc03l5piYkdcfXdSydZPQKBgQC5lpnf5oZ+wUwHMaLO8NQOw+uq5qZappfeWzP2K5h4wRN7zhmMU0d94TfHuDuaTfBMQQVb4uhHaw3lvqM0HlZxp3PImH3uN+mT1oOBe9hZKGLdHmp+3mU+C19Mb67RJWlm4j7jVyzCryx/RA/oQG9oMB/AmEtnWC8DA9NgtKj84QKBgQDgnZUmRFCcwiHc08A2Qx6Z6oBENCCogqx3yrLleGDztLgnhx9r2YNic1q2c4VztbWrfgiOryznqJ0KijFxle4SdQPV44wARSN8wYpg89KEf0ZjKWuMGSI7GZNK0Rv1Pr1CWJJTCMkpKXoY7WJYCDwppLwBoOt6q9LXZBPERpbxTQKBgDQQFJCkKdzLOxnVidfF5adSvP0PgWFy1K3TJguMBVTyzRVxJuefwTGGCdDkVQwfiybJIsi5KfJHDPoDdeM8E4IEuM1wQfufAc6wYenkJTg1xS5ExxlaKEq0hAJ8Xi1b8mqjU4MRRIRFAhWdsVy1Hsu6nF26G4UdTuromtbJN5LhAoGAAmGZmiMCT3/SLHPW5XsrAXVQRv9y7m/4dk707ZZdxvF6Yw28a34AbokEFqeIdPCioG9eNfmQp8qX/lVjnIPB9oov5gNt1IEay7UyPSRnNRcaGz/j+WdwMYFGqODl47RNZOnK1mpK6YDNyl1jC+9S24x8Q7Lg6+iDfOFye42ThNo="

/** One upload that the server took: the session's bis token, the step type and the items by name. */
class EkycUpload(val bisToken: String, val type: String, val items: Map<String, ByteArray>)

/** What a step type's upload must hold: null when whole, else the reason. */
private val checks = mapOf<String, (Map<String, ByteArray>) -> String?>(
    "znfc" to { items ->
        val person = items["personInfo"]?.let { JSONObject(String(it)) }
        when {
            items["faceImage"]?.let { ImageIO.read(it.inputStream()) } == null -> "faceImage is not an image"
            person == null -> "no personInfo"
            listOf("PASSPORT", "ID_NUMBER", "DOCUMENT_NUMBER").none { person.has(it) } -> "personInfo has no document number"
            listOf("BIRTH DATE", "DATE_OF_BIRTH").none { person.optString(it).matches(Regex("\\d{6}")) } -> "personInfo has no birth date"
            else -> null
        }
    },
    "zbehavior" to { items -> runCatching { behaviorRefusal(JSONObject(String(items.getValue("behavior")))) }.getOrElse { "no behavior record: $it" } },
    "zface" to { items ->
        when {
            items["faceImage"]?.let { ImageIO.read(it.inputStream()) } == null -> "faceImage is not an image"
            items["faceAttr"]?.let { JSONObject(String(it)).optBoolean("hasFace") } != true -> "faceAttr shows no face"
            items["sensorData"]?.let { JSONObject(String(it)).has("deviceMotion") } != true -> "no sensorData"
            else -> null
        }
    }
)

private val successCodes = mapOf("znfc" to "ZNFC1000", "zbehavior" to "ZBEHAVIOR1000", "zface" to "ZFACE1000")

/**
 * Why a behaviour record doesn't show its gesture, or null when it does: a shake has three accelerometer readings
 * past twice the gravity's strength, a flip a reading face down (z below minus half the gravity's strength) and a
 * later one face up; a press's long press comes 400 ms or more after its touch down, a swipe is let go right of
 * where it started, and the screen mode has touches or motion.
 */
private fun behaviorRefusal(record: JSONObject): String? {
    val array = record.getJSONArray("events")
    val events = (0 until array.length()).map { array.getJSONObject(it) }
    fun values(event: JSONObject) = event.getJSONArray("values").let { v -> (0 until v.length()).map { v.getDouble(it) } }
    fun touch(event: JSONObject?, action: Int) = event?.takeIf { it.getString("kind") == "touch" && it.getInt("action") == action }
    val readings = events.filter { it.getString("kind") == "accelerometer" }.map(::values)
    val down = events.firstOrNull { touch(it, 0) != null }
    val up = events.lastOrNull { touch(it, 1) != null }
    val gravity = 9.80665
    val shown = when (val gesture = record.getString("gesture")) {
        "shake" -> readings.count { v -> Math.sqrt(v.sumOf { it * it }) > 2 * gravity } >= 3
        "flip" -> readings.map { it[2] }.let { z -> z.indexOfFirst { it < -gravity / 2 }.let { i -> i >= 0 && z.drop(i).any { it > gravity / 2 } } }
        "press" -> events.indexOfFirst { it.getString("kind") == "longPress" }.let { i ->
            i > 0 && events.take(i).lastOrNull { touch(it, 0) != null }?.let { events[i].getLong("time") - it.getLong("time") >= 400 } == true
        }
        "swipe" -> down != null && up != null && values(up)[0] > values(down)[0]
        "screen" -> events.any { it.getString("kind") in setOf("touch", "motion") }
        else -> return "unknown gesture $gesture"
    }
    return if (shown) null else "the record shows no ${record.getString("gesture")}"
}

/** Why the server refuses the upload, or null when its step's items are whole. */
private fun refusal(upload: EkycUpload): String? =
    checks[upload.type]?.invoke(upload.items) ?: if (upload.type in checks) null else "unknown step type ${upload.type}"

val StandInServer.ekycUploads: List<EkycUpload>
    get() = requests.filter { it.path == "/ekyc/upload" }.mapNotNull { runCatching { read(it) }.getOrNull() }.filter { refusal(it) == null }

private fun read(request: StandInServer.Request): EkycUpload {
    val upload = JSONObject(request.text)
    val content = Base64.decode(upload.getString("content"), Base64.NO_WRAP)
    require(MessageDigest.getInstance("SHA-256").digest(content).contentEquals(Base64.decode(upload.getString("contentSig"), Base64.NO_WRAP))) { "bad signature" }
    val signed = JSONObject(String(content))
    val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP))))
    val key = SecretKeySpec(rsa.doFinal(Base64.decode(signed.getString("key"), Base64.NO_WRAP)), "AES")
    val blob = Base64.decode(signed.getString("blob"), Base64.NO_WRAP)
    val aes = Cipher.getInstance("AES/GCM/NoPadding")
    aes.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, blob, 0, 12))
    val message = JSONObject(String(aes.doFinal(blob, 12, blob.size - 12)))
    val envelope = message.getJSONObject("b")
    require(envelope.getString("a") == "2.0") { "unknown blob version" }
    val items = envelope.optJSONArray("b") ?: JSONArray()
    return EkycUpload(upload.getString("bisToken"), message.getJSONObject("a").getString("type"), (0 until items.length()).map { items.getJSONObject(it) }
        .associate { it.getString("name") to Base64.decode(it.getString("content"), Base64.NO_WRAP) })
}

fun StandInServer.ekyc() {
    endpoint("/ekyc/upload") { request ->
        val upload = runCatching { read(request) }
        val answer = when (val reason = upload.fold({ refusal(it) }, { it.toString() })) {
            null -> JSONObject().put("productRetCode", 1001).put("subCode", successCodes[upload.getOrThrow().type]).put("subMsg", "SUCCESS")
            else -> JSONObject().put("productRetCode", 2002).put("subCode", "UPLOAD_INVALID").put("subMsg", reason)
        }
        StandInServer.Response(200, answer.toString())
    }
    endpoint("/ekyc/model/") { request ->
        val model = File("stubs/standin/models", request.path.removePrefix("/ekyc/model/").removeSuffix(".md5"))
        when {
            !model.isFile -> StandInServer.Response(404, "")
            request.path.endsWith(".md5") -> StandInServer.Response(200, md5(model.readBytes()), "text/plain")
            else -> model.readBytes().let { bytes ->
                StandInServer.Response(200, bytes, "application/octet-stream", mapOf("X-Model-MD5" to md5(bytes)))
            }
        }
    }
}

private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
