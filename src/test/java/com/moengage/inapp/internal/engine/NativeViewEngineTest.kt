/*
 * Builds campaign payloads in code and renders them through the native view engine on a fully
 * set-up activity, then inspects the resulting view tree. Every payload has the same shape: a
 * primary container holding a pop-up container with the widgets under test, plus a close button.
 * Image and media assets are written first under the campaign's folder in the app files directory,
 * where the engine finds them. The tests check sizing against a 1000×2000 device, ids offset per
 * kind, image failures and their delivery stat, the resize and mute controls of non-intrusive
 * nudges, and a rating action that reaches another widget.
 */
package com.moengage.inapp.internal.engine

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.RatingChangeAction
import com.moengage.inapp.internal.model.SetTextAction
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.Widget
import com.moengage.inapp.internal.model.customrating.CustomRatingComponent
import com.moengage.inapp.internal.model.customrating.RatingIcon
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppPosition
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.style.Background
import com.moengage.inapp.internal.model.style.CloseStyle
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.Font
import com.moengage.inapp.internal.model.style.ImageStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.model.style.TextStyle
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import my.garvivia.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The native view engine renders a campaign's view tree on MainActivity, as a caller showing an in-app does. */
@RunWith(RobolectricTestRunner::class)
class NativeViewEngineTest {
    /**
     * Each test gets its own instance, so every test renders on a fresh activity and uses a fresh
     * SdkInstance.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val sdk = SdkInstance()
    /**
     * Percentage widths are resolved against this 1000 px width, so 50% gives 500 px and 60% gives
     * 600 px.
     */
    private val device = ViewDimension(1000, 2000)
    private val full = InAppStyle(width = 100.0, height = 0.0)
    private val black = Color(0, 0, 0, 1f)
    private val text = TextStyle(full, Font(20f, "", black))
    /**
     * The close button has widget id 7 and takes 10% of the width, anchored to the right of the
     * primary container.
     */
    private val close = widget(7, ViewType.CLOSE_BUTTON, CloseStyle(InAppStyle(10.0, 0.0), ClosePosition.RIGHT), null)

    private fun widget(id: Int, type: ViewType, style: InAppStyle, content: String?) =
        Widget(WidgetType.WIDGET, InAppWidget(id, type, InAppComponent(style, content)))

    /**
     * The engine looks an asset up by the file name at the end of its URL, so the tests write a
     * file here with the same name as the URL's last segment.
     */
    private fun keep(campaignId: String, name: String, bytes: ByteArray) =
        File(activity.filesDir, "inapp/$campaignId/$name").apply { parentFile!!.mkdirs() }.writeBytes(bytes)

    /**
     * A 300×150 PNG, so any image built from it keeps a 2:1 aspect ratio.
     */
    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * The primary container has id 1 and the pop-up has id 2. The campaign id "welcome" names both
     * the asset folder and the key of the delivery stats.
     */
    private fun render(templateType: String, primaryStyle: ContainerStyle, vararg widgets: Widget): View? {
        val popUp = InAppContainer(2, ContainerStyle(InAppStyle(80.0, 0.0)), Orientation.VERTICAL, widgets.toList())
        val primary = InAppContainer(1, primaryStyle, Orientation.VERTICAL, listOf(Widget(WidgetType.CONTAINER, popUp), close))
        val payload = NativeCampaignPayload("welcome", templateType, primary, InAppPosition.BOTTOM, ViewAlignment.CENTER)
        // The 50 passed with the device size is the height a full-screen view loses: 2000 less 50
        // gives the 1950 checked in the resize test.
        return NativeViewEngine(activity, sdk, payload, ViewCreationMeta(device, 50)).createInApp()
    }

    private fun image(content: String?) = widget(4, ViewType.IMAGE, ImageStyle(InAppStyle(50.0, 0.0), 300.0, 150.0, Border(0.0, 0.0, null)), content)

    @Test
    fun rendersAPopUpWithTextImageButtonRatingAndCloseButtonUnderTheirIds() {
        keep("welcome", "banner.png", png())
        val view = render(
            "POP_UP", ContainerStyle(full, background = Background(Color(255, 255, 255, 1f))),
            widget(3, ViewType.TEXT, text, "Welcome"),
            image("https://example.com/banner.png"),
            widget(5, ViewType.BUTTON, text, "Start"),
            widget(6, ViewType.RATING, RatingStyle(full, null, 40.0, 5, false, black), null)
        )!!
        activity.addContentView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()

        // Container ids are offset by 20000 and widget ids by 30000: container 1 becomes 20001,
        // and widget 3 becomes 30003.
        assertEquals(20001, view.id)
        val welcome = view.requireViewById<TextView>(30003)
        assertEquals("Welcome", welcome.text.toString())
        // The 20 in the font style is in sp, so the expected pixel size scales with scaledDensity.
        assertEquals(20f * activity.resources.displayMetrics.scaledDensity, welcome.textSize)
        assertEquals(android.graphics.Color.BLACK, welcome.currentTextColor)
        // half the device's width, the height at the image's own aspect ratio, and Glide draws the image
        val banner = view.requireViewById<ImageView>(30004)
        // 50% of 1000 gives 500 px of width, and the 300×150 aspect ratio gives 500 / 2 = 250 px
        // of height.
        assertEquals(500 to 250, banner.layoutParams.width to banner.layoutParams.height)
        val end = System.currentTimeMillis() + 10_000
        // The image is decoded off the main looper, so the loop idles the main looper in 10 ms
        // steps until a drawable arrives or 10 s pass.
        while (banner.drawable == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The drawable is fitted to the view's 500 px width, not to the bitmap's 300 px.
        assertEquals(500, banner.drawable.intrinsicWidth)
        assertEquals("Start", view.requireViewById<TextView>(30005).text.toString())
        assertEquals(5, view.requireViewById<MoERatingBar>(30006).numStars)
        val closeParams = view.requireViewById<View>(30007).layoutParams as RelativeLayout.LayoutParams
        assertEquals(12345, closeParams.rules[RelativeLayout.ALIGN_RIGHT])
    }

    @Test
    fun aMissingImageOrImageUrlEndsInNullAndItsStat() {
        // A URL with no matching file under the campaign folder ends the whole render in null, not
        // just the image widget.
        assertNull(render("POP_UP", ContainerStyle(full), image("https://example.com/absent.png")))
        // A null URL takes the same path.
        assertNull(render("POP_UP", ContainerStyle(full), image(null)))
        // Each of the two failed renders adds one image-fetch failure under the campaign id; the
        // SdkInstance is new for each test, so the list holds exactly these two.
        assertEquals(listOf("IMP_IMG_FTH_FLR", "IMP_IMG_FTH_FLR"), InAppInstanceProvider.getDeliveryLoggerForInstance(sdk).campaignStats["welcome"])
    }

    @Test
    fun theResizeControllerSwitchesANonIntrusiveGifNudgeAndItsBackgroundBetweenFullscreenAndMinimised() {
        keep("welcome", "clip.gif", GIF)
        keep("welcome", "banner.png", png())
        val background = Background(null, "https://example.com/banner.png")
        // A non-intrusive template starting MINIMISED at 60% width, with a GIF widget and a
        // background image. The GIF widget is wrapped in a media container that carries the resize
        // controls.
        val view = render("NON_INTRUSIVE", ContainerStyle(InAppStyle(60.0, 0.0), background = background, displaySize = DisplaySize.MINIMISED), image("https://example.com/clip.gif"))!! as ViewGroup
        activity.addContentView(view, view.layoutParams)
        val media = view.requireViewById<ViewGroup>(30004)
        // Child 1 of the media container is the controller; its child 0 is the full-screen button
        // and child 1 is the minimise button.
        val controller = media.getChildAt(1) as ViewGroup
        val (fullscreen, minimise) = controller.getChildAt(0) to controller.getChildAt(1)
        // the background image, behind the pop-up, shows only at full screen
        val backgroundImage = view.getChildAt(0) as ImageView
        // Clicks a control, then runs the main looper 500 ms ahead so the resize animation
        // finishes.
        fun resize(button: View) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        // While minimised, the nudge is 60% of 1000 = 600 px wide and only the full-screen button
        // shows.
        assertEquals(600 to View.GONE, view.layoutParams.width to minimise.visibility)
        assertEquals(View.GONE, backgroundImage.visibility)
        resize(fullscreen)
        // Full screen takes the device's 1000 px width and MATCH_PARENT height, and the buttons
        // swap visibility.
        assertEquals(1000 to ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.width to view.layoutParams.height)
        assertEquals(View.GONE to View.VISIBLE, fullscreen.visibility to minimise.visibility)
        assertEquals(View.VISIBLE, backgroundImage.visibility)
        minimise.performClick()
        // the animation starts from the full screen's pixel height (below the status bar), not from MATCH_PARENT's -1
        assertEquals(1950, media.layoutParams.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Minimising restores the 600 px width with a wrapped height, and hides the background
        // image again.
        assertEquals(600 to ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.width to view.layoutParams.height)
        assertEquals(View.VISIBLE to View.GONE, fullscreen.visibility to minimise.visibility)
        assertEquals(View.GONE, backgroundImage.visibility)
    }

    @Test
    fun theMuteButtonWorksBeforeTheVideoIsPrepared() {
        // Sixteen bytes are no playable video, so the player never becomes prepared; the clip's
        // size and audio flag come only from the shadow metadata set below.
        keep("welcome", "clip.mp4", ByteArray(16))
        val clip = DataSource.toDataSource(activity, Uri.fromFile(File(activity.filesDir, "inapp/welcome/clip.mp4")))
        // The metadata retriever is keyed by this file's URI, so the engine reads 640×360 with
        // audio for this clip.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
        val video = widget(4, ViewType.VIDEO, full, "https://example.com/clip.mp4")
        val view = render("NON_INTRUSIVE", ContainerStyle(InAppStyle(60.0, 0.0), displaySize = DisplaySize.MINIMISED), video)!!
        activity.addContentView(view, view.layoutParams)
        val media = view.requireViewById<ViewGroup>(30004)
        // A tap on the media container shows its controller.
        media.performClick()
        val controller = media.getChildAt(1) as ViewGroup
        // In a video's controller, children 2 and 3 are the sound-on and sound-off buttons; the
        // sound buttons only appear here because the metadata reports audio.
        val (soundOn, soundOff) = controller.getChildAt(2) to controller.getChildAt(3)
        assertEquals(View.VISIBLE to View.VISIBLE, controller.visibility to soundOn.visibility)
        soundOn.performClick()
        // Muting swaps the two buttons even though no player was ever prepared.
        assertEquals(View.GONE to View.VISIBLE, soundOn.visibility to soundOff.visibility)
    }

    @Test
    fun aCustomRatingChangeReachesTheActionHandler() {
        // The rating action is handled against the activity set here, so it is set before the
        // render.
        InAppModuleManager.activity = activity
        // Rating values 1 to 3 each map to an icon with its own label.
        val icons = mapOf(1 to RatingIcon("Poor"), 2 to RatingIcon("Fair"), 3 to RatingIcon("Good"))
        val rating = InAppWidget(
            6, ViewType.CUSTOM_RATING, CustomRatingComponent(CustomRatingStyle(full, null, 40.0, 3), null, icons),
            listOf(RatingChangeAction(listOf(SetTextAction(3))))
        )
        val view = render("POP_UP", ContainerStyle(full), widget(3, ViewType.TEXT, text, "Rate us"), Widget(WidgetType.WIDGET, rating))!!
        // Setting the rating to 3 fires the change action, which writes the label of value 3 into
        // view 30003.
        view.requireViewById<MoECustomRatingBar>(30006).rating = 3f
        assertEquals("Good", view.requireViewById<TextView>(30003).text.toString())
    }

    private companion object {
        /** A 1x1 GIF. */
        val GIF = java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7")
    }
}
