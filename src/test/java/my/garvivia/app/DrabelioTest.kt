package my.garvivia.app

import android.content.DialogInterface
import com.drabelio.nfc.NFCScanActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNfcAdapter
import standin.StandInServer
import standin.ekycUploads
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DrabelioTest {
    private val server = StandInServer().start()
    private val js = JavaScript()
    private val user = User(js)
    private val passport = File("example/passport.json")

    @After
    fun stopServer() = server.close()

    private fun nfcStep(documentNumber: String = "L898902C3", dateOfBirth: String = "740812") = JSONObject()
        .put("name", "nfc")
        .put("cfg", JSONObject().put("documentNumber", documentNumber).put("dateOfBirth", dateOfBirth)
            .put("dateOfExpiry", "320415").put("docType", "00000001003"))

    private fun startSdk(vararg steps: JSONObject) {
        val config = JSONObject().put("ekycId", "ekyc-1").put("bisToken", "token-1").put("serverUrl", "${server.url}/ekyc")
            .put("steps", JSONArray(steps.toList()))
        js.call("Drabelio", "startSDK", mapOf("clientConfig" to config.toString(), "language" to "en-US"))
    }

    /** The session's one event: its name and retCode. */
    private fun ending(): Pair<String, Any?> {
        assertTrue(js.runUntil { js.host.events.any { it.module == "Drabelio" } })
        val event = js.host.events.single { it.module == "Drabelio" }
        return event.name to event.body?.get("retCode")
    }

    @Test
    fun theChipIsReadAndUploadedAndTheSessionCompletes() {
        startSdk(nfcStep())
        assertTrue(js.front is NFCScanActivity)
        user.document(passport)
        assertEquals("onComplete" to "ZNFC1000", ending())
        val upload = server.ekycUploads.single()
        assertEquals("token-1", upload.bisToken)
        val person = JSONObject(String(upload.items.getValue("personInfo")))
        assertEquals("L898902C3", person.getString("PASSPORT"))
        assertEquals("ERIKSSON", person.getString("SURNAME"))
        assertEquals("ERIKSSON ANNA MARIA", person.getString("FULL NAME"))
        assertEquals(File("example/face.jpg").readBytes().toList(), upload.items.getValue("faceImage").toList())
        assertTrue(js.front is MainActivity)
    }

    @Test
    fun metaInfoNamesTheAppAndKeepsOneDeviceToken() {
        val first = JSONObject(js.call("Drabelio", "getMetaInfo").value as String)
        assertEquals("my.garvivia.app", first.getString("appPackage"))
        assertEquals("1.0", first.getString("appVersion"))
        assertNotNull(first.getString("apdidToken"))
        assertEquals(first.getString("apdidToken"), JSONObject(js.call("Drabelio", "getMetaInfo").value as String).getString("apdidToken"))
    }

    @Test
    fun aDocumentOfAnotherMrzFailsAuthentication() {
        startSdk(nfcStep(documentNumber = "X1234567"))
        user.document(passport)
        assertEquals("onInterrupt" to "ZNFC2002", ending())
        assertTrue(server.ekycUploads.isEmpty())
    }

    @Test
    fun anUnreachableServerOffersRetryAndExitEndsTheStep() {
        startSdk(nfcStep())
        server.close()
        user.document(passport)
        assertTrue(js.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("onInterrupt" to "ZNFC3001", ending())
    }

    @Test
    fun badBacDataEndsBeforeAnyRead() {
        startSdk(nfcStep(dateOfBirth = "1974-08-12"))
        assertEquals("onInterrupt" to "ZNFC2001", ending())
    }

    @Test
    fun aPhoneWithoutNfcEndsTheStep() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        startSdk(nfcStep())
        assertEquals("onInterrupt" to "ZNFC2005", ending())
    }

    @Test
    fun backPressCancelsTheStep() {
        startSdk(nfcStep())
        user.act("!back")
        assertEquals("onInterrupt" to "ZNFC3000", ending())
    }

    @Test
    fun anEmptyOrUnknownClientConfigEndsAtOnce() {
        js.call("Drabelio", "startSDK", mapOf("clientConfig" to ""))
        assertEquals("onInterrupt" to "ZNFC2100", ending())
        js.host.events.clear()
        startSdk(JSONObject().put("name", "fingerprint").put("cfg", JSONObject()))
        assertEquals("onInterrupt" to "ZNFC2100", ending())
    }

    @Test
    fun aNewSessionEndsTheRunningOneWithoutItsCallback() {
        startSdk(nfcStep())
        val first = js.front
        startSdk(nfcStep())
        assertTrue(first.isFinishing)
        user.document(passport)
        assertEquals("onComplete" to "ZNFC1000", ending())
    }
}
