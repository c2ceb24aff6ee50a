package my.garvivia.app

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.widget.ImageView
import com.drabelio.android.phone.zbehavior.activities.BehaviorActivity
import com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaFlipFragment
import com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaPressFragment
import com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaShakeFragment
import com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaSwipeFragment
import com.drabelio.android.phone.zbehavior.fragment.ZbehaviorScreenFragment
import android.widget.Button
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView
import com.alipay.zoloz.hardware.camera2.DegradeHelper
import com.alipay.zoloz.zface.group.ZFaceGroupActivity
import com.alipay.zoloz.zface.ui.GarfieldActivity
import com.alipay.zoloz.zface.ui.ZFaceActivity
import com.drabelio.nfc.NFCScanActivity
import com.drabelio.nfc.resources.NfcResources
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNfcAdapter
import drabelio.ap.com.toolkit.ZR
import standin.FaceCamera
import standin.StandInServer
import standin.ekycUploads
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.nio.BufferUnderflowException
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class DrabelioTest {
    /**
     * A new server starts for each test instance and is closed after the test.
     */
    private val server = StandInServer().start()
    private val js = JavaScript()
    private val user = User(js)
    /**
     * The chip contents that the simulated user presents to the phone.
     */
    private val passport = File("example/passport.json")

    @After
    fun stopServerAndCamera() {
        server.close()
        // The camera is released after each test, so that a picture held in one test does not
        // carry over to the next.
        CameraSurfaceView.release()
    }

    /**
     * The chip is unlocked with the document number, the date of birth and the expiry date, the
     * dates given as YYMMDD; any other date form fails before the chip is read.
     */
    private fun nfcStep(documentNumber: String = "L898902C3", dateOfBirth: String = "740812") = JSONObject()
        .put("name", "nfc")
        .put("cfg", JSONObject().put("documentNumber", documentNumber).put("dateOfBirth", dateOfBirth)
            .put("dateOfExpiry", "320415").put("docType", "00000001003"))

    /**
     * Input mode 0, used when no captcha type is given, loads the plain screen fragment instead of
     * a captcha.
     */
    private fun behaviorStep(captchaType: String?) = JSONObject().put("name", "behavior").put("cfg", JSONObject()
        .put("inputMode", if (captchaType == null) 0 else 1).put("inputType", "touch")
        .put("modules", JSONArray().put(JSONObject().put("coll", JSONObject().put("captchaType", captchaType)))))

    /** The behaviour record that the server took last. */
    private fun behaviorRecord() = JSONObject(String(server.ekycUploads.last().items.getValue("behavior")))
    /**
     * The time is in seconds and sets the countdown; each orientation adds one head action for the
     * motion guide.
     */
    private fun faceStep(seconds: Int = 20, name: String = "face", vararg orientations: Int) = JSONObject()
        .put("name", name)
        .put("cfg", JSONObject().put("coll", JSONObject().put("time", seconds)).put("faceTips", JSONObject().put("sceneText", "Look here"))
            .put("actions", JSONArray(orientations.map { JSONObject().put("name", "head").put("orientation", it) })))

    /** The liveness events that the session's record service took, in order. */
    private fun livenessRecords() = ShadowLog.getLogsForTag("ReportService").map { it.msg.substringBefore(" ") }
        .filter { it in setOf("livenessDetectStart", "challengeStart", "posDetectEnd", "motionEnd", "challengeEnd", "livenessDetectEnd") }

    /** A picture of nothing: one colour. */
    private fun blankPicture() = File.createTempFile("blank", ".png").apply {
        // The file is removed when the JVM exits.
        deleteOnExit()
        // An even light-grey 120×150 picture, which has no face for the camera to find.
        ImageIO.write(BufferedImage(120, 150, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = Color.LIGHT_GRAY; fillRect(0, 0, 120, 150) } }, "png", this)
    }

    /** Presses a button of the face screen's timeout dialog, once it shows. */
    private fun pressInTimeoutDialog(button: Int) {
        // The dialog appears only when the countdown ends, so the main looper is run until it
        // shows.
        assertTrue(js.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<Button>(button)!!.performClick()
    }

    /**
     * Every session uses the same ids and token, and its uploads go to the test server's eKYC
     * path.
     */
    private fun startSdk(vararg steps: JSONObject) {
        val config = JSONObject().put("ekycId", "ekyc-1").put("bisToken", "token-1").put("serverUrl", "${server.url}/ekyc")
            .put("steps", JSONArray(steps.toList()))
        js.call("Drabelio", "startSDK", mapOf("clientConfig" to config.toString(), "language" to "en-US"))
    }

    /** The session's one event: its name and retCode. */
    private fun ending(): Pair<String, Any?> {
        // Waits for the first module event; single then fails if there is more than one, so each
        // session must report exactly once.
        assertTrue(js.runUntil { js.host.events.any { it.module == "Drabelio" } })
        val event = js.host.events.single { it.module == "Drabelio" }
        return event.name to event.body?.get("retCode")
    }

    @Test
    fun theChipIsReadAndUploadedAndTheSessionCompletes() {
        startSdk(nfcStep())
        // An nfc step opens the chip-scan screen directly.
        assertTrue(js.front is NFCScanActivity)
        user.document(passport)
        assertEquals("onComplete" to "ZNFC1000", ending())
        val upload = server.ekycUploads.single()
        assertEquals("token-1", upload.bisToken)
        // The person data is uploaded as JSON, with field names in capitals as the chip's data
        // groups give them.
        val person = JSONObject(String(upload.items.getValue("personInfo")))
        assertEquals("L898902C3", person.getString("PASSPORT"))
        assertEquals("ERIKSSON", person.getString("SURNAME"))
        assertEquals("ERIKSSON ANNA MARIA", person.getString("FULL NAME"))
        // The uploaded face image is byte for byte the image stored on the chip.
        assertEquals(File("example/face.jpg").readBytes().toList(), upload.items.getValue("faceImage").toList())
        // Once the session completes, the scan screen is gone and the app's own activity is in
        // front again.
        assertTrue(js.front is MainActivity)
    }

    @Test
    fun aFaceHeldToTheCameraIsUploadedAndTheSessionCompletes() {
        // The face is held before the session starts, so capture can succeed on the first frames.
        user.act("!face example/face.jpg")
        startSdk(faceStep())
        assertTrue(js.front is GarfieldActivity)
        assertEquals("onComplete" to "ZFACE1000", ending())
        val upload = server.ekycUploads.single()
        assertEquals("token-1", upload.bisToken)
        assertEquals("zface", upload.type)
        // The face image is uploaded at 640 px wide.
        assertEquals(640, ImageIO.read(upload.items.getValue("faceImage").inputStream()).width)
        assertTrue(js.front is MainActivity)
    }

    @Test
    fun aBlankPictureUntilTheTimeoutEndsInTheTimeoutCode() {
        // A blank picture never yields a face, so the 2 s countdown runs out.
        FaceCamera.hold(blankPicture())
        startSdk(faceStep(seconds = 2))
        pressInTimeoutDialog(ZR.id.dialog_btn_cancel)
        // Cancelling in the timeout dialog interrupts the session with the timeout code and
        // uploads nothing.
        assertEquals("onInterrupt" to "ZFACE2006", ending())
        assertTrue(server.ekycUploads.isEmpty())
    }

    @Test
    fun tryingAgainAfterTheTimeoutCapturesTheFaceHeldThen() {
        FaceCamera.hold(blankPicture())
        startSdk(faceStep(seconds = 2))
        // Confirming restarts the capture, and the face held after that completes it.
        pressInTimeoutDialog(ZR.id.dialog_btn_confirm)
        user.act("!face example/face.jpg")
        assertEquals("onComplete" to "ZFACE1000", ending())
    }

    @Test
    fun aFaceHeldOnlyAfterTheNdkCamerasDemotionIsCapturedOverCamera1() {
        startSdk(faceStep())
        // Waits until the helper reports the NDK camera as unsupported for this activity, so the
        // face below is delivered over the older camera API.
        assertTrue(js.runUntil { !DegradeHelper.isSupported(js.activity) })
        user.act("!face example/face.jpg")
        assertEquals("onComplete" to "ZFACE1000", ending())
    }

    @Test
    fun backPressCancelsTheFaceStep() {
        startSdk(faceStep())
        user.act("!back")
        assertEquals("onInterrupt" to "ZFACE3000", ending())
    }

    @Test
    fun theZFaceScreenCapturesTheFaceAndStopsAtTheCameraHideWhoseSetupFails() {
        user.act("!face example/face.jpg")
        startSdk(faceStep(name = "zface"))
        assertTrue(js.front is ZFaceActivity)
        // runUntil rethrows what the main looper throws, here an initializer error caused by a
        // buffer underflow.
        val error = assertThrows(ExceptionInInitializerError::class.java) { js.runUntil { false } }
        assertTrue(error.cause is BufferUnderflowException)
        // The session stops there without uploading and without any event.
        assertTrue(server.ekycUploads.isEmpty() && js.host.events.isEmpty())
    }

    @Test
    fun theZFaceCountdownEndsTheStepWithTheTimeoutCode() {
        FaceCamera.hold(blankPicture())
        // The zface screen ends the step on its own countdown, with no dialog to press.
        startSdk(faceStep(seconds = 2, name = "zface"))
        assertEquals("onInterrupt" to "ZFACE2006", ending())
    }

    @Test
    fun aFaceGroupStepUploadsTheFaceAndTheSessionCompletes() {
        user.act("!face example/face.jpg")
        startSdk(faceStep(name = "faceGroup"))
        assertTrue(js.front is ZFaceGroupActivity)
        assertEquals("onComplete" to "ZFACE1000", ending())
        // A face-group step uploads under the same zface type.
        assertEquals("token-1" to "zface", server.ekycUploads.single().let { it.bisToken to it.type })
        assertTrue(js.front is MainActivity)
    }

    @Test
    fun theGroupScreensMotionGuideRecordsItsLivenessEventsInOrder() {
        user.act("!face example/face.jpg")
        // Two head actions make the guide run two challenges.
        startSdk(faceStep(name = "faceGroup", orientations = intArrayOf(3, 9)))
        assertTrue(js.runUntil { livenessRecords().count { it == "challengeStart" } == 1 })
        // A second picture moves the guide on to the second action.
        user.act("!face example/face-right.jpg")
        assertTrue(js.runUntil { livenessRecords().count { it == "challengeStart" } == 2 })
        user.act("!face example/face.jpg")
        assertEquals("onComplete" to "ZFACE1000", ending())
        val action = listOf("challengeStart", "posDetectEnd", "motionEnd", "challengeEnd")
        // Each action logs the same four events, and the whole run is wrapped in one start and one
        // end event.
        assertEquals(listOf("livenessDetectStart") + action + action + "livenessDetectEnd", livenessRecords())
    }

    @Test
    fun metaInfoNamesTheAppAndKeepsOneDeviceToken() {
        val first = JSONObject(js.call("Drabelio", "getMetaInfo").value as String)
        assertEquals("my.garvivia.app", first.getString("appPackage"))
        assertEquals("1.0", first.getString("appVersion"))
        assertNotNull(first.getString("apdidToken"))
        // A second call returns the same device token.
        assertEquals(first.getString("apdidToken"), JSONObject(js.call("Drabelio", "getMetaInfo").value as String).getString("apdidToken"))
    }

    @Test
    fun aDocumentOfAnotherMrzFailsAuthentication() {
        // A document number that differs from the chip's fails the chip's authentication with
        // ZNFC2002, before anything is uploaded.
        startSdk(nfcStep(documentNumber = "X1234567"))
        user.document(passport)
        assertEquals("onInterrupt" to "ZNFC2002", ending())
        assertTrue(server.ekycUploads.isEmpty())
    }

    @Test
    fun anUnreachableServerOffersRetryAndExitEndsTheStep() {
        startSdk(nfcStep())
        // The server is closed after the step starts, so only the upload after the read fails.
        server.close()
        user.document(passport)
        assertTrue(js.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // The negative button exits instead of retrying, and the step ends with the network code.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("onInterrupt" to "ZNFC3001", ending())
    }

    @Test
    fun badBacDataEndsBeforeAnyRead() {
        // A date of birth that is not six digits fails before the chip is read, with ZNFC2001.
        startSdk(nfcStep(dateOfBirth = "1974-08-12"))
        assertEquals("onInterrupt" to "ZNFC2001", ending())
    }

    @Test
    fun aPhoneWithoutNfcEndsTheStep() {
        // Without NFC hardware the step ends at once, with ZNFC2005.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        startSdk(nfcStep())
        assertEquals("onInterrupt" to "ZNFC2005", ending())
    }

    @Test
    fun backPressCancelsTheStepAndStopsTheIconTimerAlsoOnAScreenWithoutConfig() {
        startSdk(nfcStep())
        val icon = js.front.findViewById<ImageView>(NfcResources.ViewIds.nfc_icon)!!
        user.act("!back")
        assertEquals("onInterrupt" to "ZNFC3000", ending())
        // Lets the screen's last frame settle for 200 ms before the bitmap is sampled.
        js.runUntil(200) { false }
        val shown = (icon.drawable as BitmapDrawable).bitmap
        // The icon's bitmap stays the same for 1.5 s, so its timer stopped with the screen.
        assertTrue(!js.runUntil(1_500) { (icon.drawable as BitmapDrawable).bitmap !== shown })
        // Started with no config at all, the screen still finishes on back instead of failing.
        val unconfigured = Robolectric.buildActivity(NFCScanActivity::class.java).setup().get()
        unconfigured.onBackPressed()
        assertTrue(unconfigured.isFinishing)
    }

    @Test
    fun anEmptyOrUnknownClientConfigEndsAtOnce() {
        // An empty client config interrupts at once with ZNFC2100.
        js.call("Drabelio", "startSDK", mapOf("clientConfig" to ""))
        assertEquals("onInterrupt" to "ZNFC2100", ending())
        // Events are cleared because ending accepts only one module event.
        js.host.events.clear()
        // A step name with no screen ends the same way as an empty config.
        startSdk(JSONObject().put("name", "fingerprint").put("cfg", JSONObject()))
        assertEquals("onInterrupt" to "ZNFC2100", ending())
    }

    @Test
    fun aNewSessionEndsTheRunningOneWithoutItsCallback() {
        startSdk(nfcStep())
        val first = js.front
        startSdk(nfcStep())
        // The second start finishes the first session's screen, and that first session sends no
        // event of its own.
        assertTrue(first.isFinishing)
        user.document(passport)
        assertEquals("onComplete" to "ZNFC1000", ending())
    }

    @Test
    fun aBehaviorCaptchaIsDoneAndUploadedAndTheSessionCompletes() {
        startSdk(behaviorStep("shake"))
        assertTrue(js.front is BehaviorActivity)
        user.act("!shake")
        assertEquals("onComplete" to "ZBEHAVIOR1000", ending())
        val upload = server.ekycUploads.single()
        assertEquals("token-1" to "zbehavior", upload.bisToken to upload.type)
        assertEquals("shake", behaviorRecord().getString("gesture"))
        assertTrue(js.front is MainActivity)
    }

    @Test
    fun eachBehaviorModeLoadsItsFragmentAndFinishesOnItsOwnGestureOnly() {
        val modes = listOf(
            Triple("shake", ZbehaviorCaptchaShakeFragment::class.java, { user.shake(strength = 5f); user.flip() } to { user.shake() }),
            Triple("press", ZbehaviorCaptchaPressFragment::class.java, { user.press(holdMillis = 100) } to { user.press() }),
            Triple("swipe", ZbehaviorCaptchaSwipeFragment::class.java, { user.swipe(share = 0.5f) } to { user.swipe() }),
            Triple("flip", ZbehaviorCaptchaFlipFragment::class.java, { user.flip(back = false) } to { user.flip() }),
            Triple(null, ZbehaviorScreenFragment::class.java, { user.shake() } to { user.touch() }))
        for ((captchaType, fragment, gestures) in modes) {
            // Events are cleared on each pass, so ending sees only this mode's event.
            js.host.events.clear()
            startSdk(behaviorStep(captchaType))
            val screen = js.front as BehaviorActivity
            assertTrue(js.runUntil { fragment.isInstance(screen.supportFragmentManager.fragments.singleOrNull()) })
            gestures.first()
            // After the wrong gesture, no event arrives within 1 s and the screen stays open.
            assertTrue(!js.runUntil(1_000) { js.host.events.isNotEmpty() } && !screen.isFinishing)
            gestures.second()
            assertEquals("onComplete" to "ZBEHAVIOR1000", ending())
            // The plain screen, with no captcha type, records its gesture as "screen".
            assertEquals(captchaType ?: "screen", behaviorRecord().getString("gesture"))
        }
    }

    @Test
    fun backPressCancelsTheBehaviorCheck() {
        startSdk(behaviorStep("press"))
        user.act("!back")
        // Back on the captcha interrupts with ZBEHAVIOR202 and uploads nothing.
        assertEquals("onInterrupt" to "ZBEHAVIOR202", ending())
        assertTrue(server.ekycUploads.isEmpty())
    }

    @Test
    fun anUnreachableServerEndsTheBehaviorCheckWithTheNetworkSubCode() {
        startSdk(behaviorStep("swipe"))
        server.close()
        user.act("!swipe")
        // Failing to reach the server after the gesture ends with sub-code 208.
        assertEquals("onInterrupt" to "ZBEHAVIOR208", ending())
    }

    @Test
    fun anUnknownCaptchaTypeClosesTheScreenAndTheSessionReportsNothing() {
        val screens = mutableListOf<Activity>()
        // Records every screen the module opens, including one that finishes at once.
        js.onScreen = { screens += it }
        startSdk(behaviorStep("wink"))
        // An unknown captcha type opens the behaviour screen and finishes it straight away,
        // leaving the app's activity in front.
        assertTrue(screens.single() is BehaviorActivity && screens.single().isFinishing && js.front is MainActivity)
        // No event follows within 2 s, so the session reports nothing at all.
        assertTrue(!js.runUntil(2_000) { js.host.events.isNotEmpty() })
        // Touch and hover events sent to the finished screen are handled without throwing.
        screens.single().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        screens.single().dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10f, 0f, 0))
    }

    @Test
    fun aChipStepThenABehaviorStepCompleteWithTheLastStepsSubCode() {
        startSdk(nfcStep(), behaviorStep("flip"))
        user.document(passport)
        assertTrue(js.runUntil { js.front is BehaviorActivity })
        user.act("!flip")
        assertEquals("onComplete" to "ZBEHAVIOR1000", ending())
        // Each step uploads under its own type, in step order, and the session reports the last
        // step's code.
        assertEquals(listOf("znfc", "zbehavior"), server.ekycUploads.map { it.type })
    }
}
