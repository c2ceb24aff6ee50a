/*
 * Resizes a nudge's media between a minimised size and a full-screen size, and manages the overlay
 * controls for that media. Subclasses build the view in createView. attachDisplaySizeControllers
 * then adds two buttons. Each click builds a new animator set with getResizeValueAnimator, which
 * moves the primary container, the media container, that container's parent and the media view
 * from their start sizes to their target sizes. The display size listener fires start and end
 * callbacks around each resize, but only once handleBackgroundImageForResizeableNudge has
 * installed it. The same builder also toggles the audio buttons and fades the media controller in
 * and out.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.generateBitmapFromRes
import com.moengage.inapp.internal.engine.getUnspecifiedViewDimension
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.listeners.OnInAppDisplaySizeChangeListener
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle
import java.io.IOException

/**
 * Holds no view references of its own. Every layout it changes is passed in by the caller, while
 * payload, context, density and logger come from widgetBuilderMeta.
 */
abstract class ResizeableNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta) :
    NudgeBuilder(widgetBuilderMeta) {

    /**
     * Stays null until handleBackgroundImageForResizeableNudge sets it, and no other code in this
     * class sets it. While it is null, the ?. calls in the button animations do nothing.
     */
    private var onInAppDisplaySizeChangeListener: OnInAppDisplaySizeChangeListener? = null
    private val tag = "InApp_8.7.0_ResizeableNudgeBuilder"

    /**
     * Must be assigned before it is read. The two click handlers here assign it just after
     * starting their animation, so it already holds the target size while the resize is still
     * running.
     */
    internal lateinit var currentDisplaySize: DisplaySize

    init {
        // The view engine hands the container's background image to this builder, whose controller
        // buttons call the display size listener.
        widgetBuilderMeta.resizeableNudgeBuilder = this
    }

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    abstract override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): View

    /**
     * Gives no default. A primary container style without a display size becomes
     * CouldNotCreateViewException, so view creation stops instead of guessing a size.
     */
    @Throws(CouldNotCreateViewException::class)
    fun getDisplaySize(): DisplaySize {
        return getPrimaryContainerStyle().displaySize
            ?: throw CouldNotCreateViewException("'displaySize' is not defined for primary container.")
    }

    fun getPrimaryContainerStyle(): ContainerStyle {
        // Throws NullPointerException if the payload has no primary container, and
        // ClassCastException if its style is not a ContainerStyle.
        return widgetBuilderMeta.payload.primaryContainer!!.style as ContainerStyle
    }

    /**
     * Builds an animator set that resizes the primary container and the media view together
     * towards the given display size.
     * */
    @Throws(CouldNotCreateViewException::class)
    fun getResizeValueAnimator(
        primaryContainerLayout: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        mediaView: View
    ): AnimatorSet {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): will try build animator according to displaySize=$displaySize" }

        // Unlike getPrimaryContainerStyle, a missing primary container here surfaces as
        // CouldNotCreateViewException.
        val primaryContainer = widgetBuilderMeta.payload.primaryContainer
            ?: throw CouldNotCreateViewException("primary container not defined")

        // The layout's current width and height become the animation's start size.
        val initialWidth = primaryContainerLayout.layoutParams.width
        val initialHeight = primaryContainerLayout.layoutParams.height

        // ViewDimension is mutable, and its height is overwritten below when the layout params
        // hold a negative constant instead of pixels.
        val initialPrimaryViewDimension = ViewDimension(
            initialWidth, initialHeight
        )

        // A WRAP_CONTENT or MATCH_PARENT height (full screen) is a negative constant, so the
        // measured height replaces it. Otherwise the animation would start from that constant
        // instead of a pixel size.
        if (initialPrimaryViewDimension.height < 0) {
            initialPrimaryViewDimension.height =
                getUnspecifiedViewDimension(primaryContainerLayout).height
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): initial view dimension=$initialPrimaryViewDimension" }

        // Media height follows the media's aspect ratio at the target width.
        val fullScreenMediaInAppDimension = getFullScreenViewDimension(
            widgetBuilderMeta.viewCreationMeta,
            primaryContainer.style
        ).apply {
            // Integer arithmetic, so the result is truncated. For example, with media width 1920,
            // media height 1080 and a full-screen width of 1080, the height is 1080 * 1080 / 1920
            // = 607. A media width of zero would throw ArithmeticException.
            height = mediaDimension.height * width / mediaDimension.width
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): fullscreen video dimension=$fullScreenMediaInAppDimension" }

        val minimisedMediaInAppDimension = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            primaryContainer.style
        )

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): minimised video dimension=$minimisedMediaInAppDimension" }

        // Same aspect-ratio rule at the minimised width. For example, with width 540 and 1920x1080
        // media, the height is 540 * 1080 / 1920 = 303.
        minimisedMediaInAppDimension.height =
            mediaDimension.height * minimisedMediaInAppDimension.width / mediaDimension.width

        // The container target keeps the height from the helper rather than the aspect-ratio
        // height. For MINIMISED that height only affects the media container, because
        // updateContainerAnimatedDimension sets the parent and the primary container to
        // WRAP_CONTENT.
        val targetPrimaryViewDimension = when (displaySize) {
            DisplaySize.FULLSCREEN -> {
                getFullScreenViewDimension(
                    widgetBuilderMeta.viewCreationMeta,
                    primaryContainer.style
                )
            }
            DisplaySize.MINIMISED -> {
                getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                    primaryContainer.style
                )
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): target view dimension=$targetPrimaryViewDimension" }

        // Emits a fraction from 0 to 1 and does not use the animated float itself. The
        // interpolation is done with animatedFraction in the update function.
        val containerDimensionAnimator = ValueAnimator.ofFloat(0f, 1f)
        containerDimensionAnimator.addUpdateListener { animation: ValueAnimator ->
            updateContainerAnimatedDimension(
                primaryContainerLayout, mediaContainer, initialPrimaryViewDimension,
                targetPrimaryViewDimension, animation.animatedFraction, displaySize
            )
        }

        val mediaDimensionAnimator = ValueAnimator.ofFloat(0f, 1f)
        // The media view always animates from the preset size of the opposite display size, not
        // from its current layout size. If it was at some other size, it jumps to that preset on
        // the first frame.
        mediaDimensionAnimator.addUpdateListener { animation: ValueAnimator ->
            when (displaySize) {
                DisplaySize.FULLSCREEN -> {
                    updateViewAnimatedDimension(
                        mediaView,
                        minimisedMediaInAppDimension,
                        fullScreenMediaInAppDimension, animation.animatedFraction
                    )
                }
                DisplaySize.MINIMISED -> {
                    updateViewAnimatedDimension(
                        mediaView,
                        fullScreenMediaInAppDimension,
                        minimisedMediaInAppDimension, animation.animatedFraction
                    )
                }
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getResizeValueAnimator(): completed" }

        // Setting the interpolator and the 300 ms duration on the set applies them to both child
        // animators, so container and media stay in step frame by frame.
        return AnimatorSet().apply {
            playTogether(containerDimensionAnimator, mediaDimensionAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
        }
    }

    /**
     * Linear interpolation per frame. For example, initial width 540, target width 1080 and
     * fraction 0.5 give 540 + 540 * 0.5 = 810.
     */
    private fun updateContainerAnimatedDimension(
        primaryContainerLayout: RelativeLayout,
        mediaInAppContainer: FrameLayout,
        initialViewDimension: ViewDimension,
        targetViewDimension: ViewDimension,
        animatedFraction: Float,
        targetDisplaySize: DisplaySize
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateContainerAnimatedDimension(): will update the dimension for fraction=$animatedFraction and animating to displaySize: $targetDisplaySize" }

        val currentWidth =
            (initialViewDimension.width + (targetViewDimension.width - initialViewDimension.width) * animatedFraction).toInt()
        val currentHeight =
            (initialViewDimension.height + (targetViewDimension.height - initialViewDimension.height) * animatedFraction).toInt()

        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateContainerAnimatedDimension(): currentWidth= $currentWidth currentHeight=$currentHeight" }

        // The params are changed in place. The media container takes both interpolated values,
        // while its parent and the primary container take the width and, when minimising, a
        // WRAP_CONTENT height so they fit the shrinking content.
        mediaInAppContainer.layoutParams.apply {
            width = currentWidth
            height = currentHeight
        }
        (mediaInAppContainer.parent as View).layoutParams.apply {
            width = currentWidth
            if (targetDisplaySize == DisplaySize.FULLSCREEN) {
                height = currentHeight
            }
            else {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
        }

        primaryContainerLayout.layoutParams.apply {
            width = currentWidth
            if (targetDisplaySize == DisplaySize.FULLSCREEN) {
                height = currentHeight
            }
            else {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateContainerAnimatedDimension(): updated dimensions for fraction=$animatedFraction and animating to displaySize: $targetDisplaySize" }
    }

    /**
     * Uses the same linear formula as updateContainerAnimatedDimension. It requires the view's
     * params to be FrameLayout.LayoutParams; any other type throws ClassCastException.
     */
    private fun updateViewAnimatedDimension(
        view: View,
        initialViewDimension: ViewDimension,
        targetViewDimension: ViewDimension,
        animatedFraction: Float
    ) {
        val currentWidth =
            (initialViewDimension.width + (targetViewDimension.width - initialViewDimension.width) * animatedFraction).toInt()
        val currentHeight =
            (initialViewDimension.height + (targetViewDimension.height - initialViewDimension.height) * animatedFraction).toInt()

        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateViewAnimatedDimension(): currentWidth= $currentWidth currentHeight=$currentHeight" }

        // Assigning layoutParams, rather than only mutating them, makes the view request a new
        // layout. Gravity CENTER keeps the media centred while it resizes.
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            width = currentWidth
            height = currentHeight
            gravity = Gravity.CENTER
        }
    }

    /**
     * Both buttons share the same bottom-end spot in controllerContainer. Visibility decides which
     * one shows, and it always offers the size the nudge is not in.
     */
    fun attachDisplaySizeControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerContainer: FrameLayout,
        mediaView: View
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag addScreenControllers(): Will try to add displaySize controllers to media controller" }

        val fullscreenButton = getControllerButton(
            Gravity.END or Gravity.BOTTOM,
            R.drawable.moengage_inapp_fullscreen
        )
        val minimiseButton = getControllerButton(
            Gravity.END or Gravity.BOTTOM,
            R.drawable.moengage_inapp_minimise
        )
        fullscreenButton.setOnClickListener {

            // A new animator set and listener are built on every click, so each listener handles
            // exactly one run and removes itself at the end.
            val fullScreenValueAnimator = getResizeValueAnimator(
                primaryContainer, mediaContainer, mediaDimension,
                DisplaySize.FULLSCREEN, mediaView
            )

            fullScreenValueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Passes the size being left, not the target. The installed listener shows the
                    // background image when it receives MINIMISED.
                    onInAppDisplaySizeChangeListener?.onDisplaySizeChangeStart(DisplaySize.MINIMISED)
                }

                override fun onAnimationEnd(animation: Animator) {

                    // After the animation, the container is pinned to the top at MATCH_PARENT
                    // height so it fills the parent instead of keeping the last animated pixel
                    // height. The cast requires the primary container to sit in a FrameLayout.
                    primaryContainer.layoutParams =
                        (primaryContainer.layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = gravity or Gravity.TOP
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                    val mediaContainerParent = mediaContainer.parent as View
                    mediaContainerParent.layoutParams = mediaContainerParent.layoutParams.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    // Buttons are swapped only when the animation ends, so the full-screen button
                    // stays visible while the animation runs.
                    fullscreenButton.visibility = View.GONE
                    minimiseButton.visibility = View.VISIBLE

                    fullScreenValueAnimator.removeListener(this)

                    onInAppDisplaySizeChangeListener?.onDisplaySizeChangeEnd(DisplaySize.FULLSCREEN)

                    mediaView.layoutParams = (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // NO-OP
                }

                override fun onAnimationCancel(animation: Animator) {
                    // NO-OP
                }
            })
            fullScreenValueAnimator.start()
            currentDisplaySize = DisplaySize.FULLSCREEN
        }

        controllerContainer.addView(fullscreenButton)

        minimiseButton.setOnClickListener {

            val minimiseValueAnimator = getResizeValueAnimator(
                primaryContainer, mediaContainer, mediaDimension,
                DisplaySize.MINIMISED, mediaView
            )

            minimiseValueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Restores the gravity derived from the payload position, which replaces the
                    // TOP gravity added when the nudge went full screen.
                    setLayoutGravity(
                        widgetBuilderMeta.sdkInstance,
                        primaryContainer.layoutParams as FrameLayout.LayoutParams,
                        widgetBuilderMeta.payload.position
                    )
                    // FULLSCREEN is the size being left here, so the listener hides the background
                    // image for the whole shrink.
                    onInAppDisplaySizeChangeListener?.onDisplaySizeChangeStart(DisplaySize.FULLSCREEN)
                }

                override fun onAnimationEnd(animation: Animator) {
                    minimiseButton.visibility = View.GONE
                    fullscreenButton.visibility = View.VISIBLE

                    minimiseValueAnimator.removeListener(this)

                    // The listener hides the background image again at the end, in case it was
                    // shown meanwhile.
                    onInAppDisplaySizeChangeListener?.onDisplaySizeChangeEnd(DisplaySize.MINIMISED)

                    mediaView.layoutParams = (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.CENTER
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // NO-OP
                }

                override fun onAnimationCancel(animation: Animator) {
                    // NO-OP
                }
            })
            minimiseValueAnimator.start()
            currentDisplaySize = DisplaySize.MINIMISED
        }
        controllerContainer.addView(minimiseButton)

        // Sets the starting state from the displaySize argument, which is not currentDisplaySize.
        // Only the button for the other size is visible.
        when (displaySize) {
            DisplaySize.FULLSCREEN -> {
                minimiseButton.visibility = View.VISIBLE
                fullscreenButton.visibility = View.GONE
            }
            DisplaySize.MINIMISED -> {
                minimiseButton.visibility = View.GONE
                fullscreenButton.visibility = View.VISIBLE
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag addScreenControllers(): displaySize controllers added successfully. Default displaySize: $displaySize" }
    }

    /**
     * Builds a square button 48 density-scaled units wide with padding of 8 units. For example, a
     * densityScale of 2.0 gives 96 px with 16 px padding.
     */
    fun getControllerButton(gravity: Int, resId: Int): ImageView {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getControllerButton() : " }

        val imageBitmap: Bitmap? = generateBitmapFromRes(
            widgetBuilderMeta.sdkInstance,
            widgetBuilderMeta.context, resId,
        )
        // A bitmap that cannot be created throws IllegalStateException instead of adding an empty
        // button.
        checkNotNull(imageBitmap) { "getControllerButton() : Couldn't create controller button, imageBitmap is null." }

        val imageView = ImageView(widgetBuilderMeta.context)
        val buttonDimensionValue = (48.0f * widgetBuilderMeta.densityScale).toInt()
        val imageViewDimension = ViewDimension(buttonDimensionValue, buttonDimensionValue)
        imageView.setImageBitmap(imageBitmap)
        imageView.layoutParams =
            FrameLayout.LayoutParams(imageViewDimension.width, imageViewDimension.height)
                .apply {
                    this.gravity = gravity
                }
        val padding = (8.0f * widgetBuilderMeta.densityScale).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.isClickable = true

        widgetBuilderMeta.sdkInstance.logger.log { "$tag getControllerButton() : completed" }
        return imageView
    }

    fun handleAudioController(
        isMute: Boolean, audioOffButton: View, audioOnButton: View
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag handleAudioController(): isMute=$isMute" }
        // The button shown reflects the current state: muted shows audioOffButton, and unmuted
        // shows audioOnButton.
        if (isMute) {
            audioOffButton.visibility = View.VISIBLE
            audioOnButton.visibility = View.GONE
        } else {
            audioOffButton.visibility = View.GONE
            audioOnButton.visibility = View.VISIBLE
        }
    }

    fun showMediaController(controllerView: View, autoDismiss: Boolean) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag showMediaController(): " }
        // A controller that is already visible gets no second fade-in and no new dismiss timer.
        if (controllerView.visibility == View.VISIBLE) {
            return
        }
        AnimationUtils.loadAnimation(widgetBuilderMeta.context, R.anim.fade_in)
            .apply {
                duration = 300
                // fillAfter keeps the faded-in end state of the animation.
                fillAfter = true
                controllerView.animation = this
            }

        controllerView.visibility = View.VISIBLE

        if (autoDismiss) {
            // The try only covers posting the runnable. Anything thrown later inside the runnable
            // is not caught here.
            try {
                controllerView.postDelayed({
                    // Skips the fade-out if something else already hid the controller during the
                    // 1500 ms delay.
                    if (controllerView.visibility == View.GONE) return@postDelayed
                    AnimationUtils.loadAnimation(widgetBuilderMeta.context, R.anim.fade_out)
                        .apply {
                            duration = 300
                            fillAfter = false
                            controllerView.animation = this
                        }

                    controllerView.visibility = View.GONE
                }, 1500)
            } catch (t: Throwable) {
                widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag showMediaController(): " }
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag showMediaController(): completed" }
    }

    /**
     * This method will handle the visibility of background view that is added in primary container
     * layout. The visibility of background will be handled in two cases:
     * 1. If the display size applied to nudge is at start of view creation.
     * 2. If the users click on minimise or full-screen button. This is done using callbacks.
     */
    fun handleBackgroundImageForResizeableNudge(
        containerStyle: ContainerStyle,
        imageView: ImageView
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag handleBackgroundImageForResizeableNudge() : " }

        // Only the minimised start hides the image. For a full-screen start, the visibility is
        // left as the caller set it.
        if (containerStyle.displaySize == DisplaySize.MINIMISED) imageView.visibility =
            View.GONE

        // Replaces any earlier listener, so only the most recently passed image view follows later
        // display size changes.
        onInAppDisplaySizeChangeListener = object : OnInAppDisplaySizeChangeListener {
            override fun onDisplaySizeChangeEnd(currentDisplaySize: DisplaySize) {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: $currentDisplaySize" }
                // The end callback only ever hides the image. Finishing the change to full screen
                // leaves the visibility set by the start callback.
                if (currentDisplaySize == DisplaySize.MINIMISED) imageView.visibility =
                    View.GONE
            }

            override fun onDisplaySizeChangeStart(currentDisplaySize: DisplaySize) {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: $currentDisplaySize" }
                // Receives the size being left. Leaving the minimised size shows the image for the
                // expansion, and leaving full screen hides it.
                imageView.visibility =
                    if (currentDisplaySize == DisplaySize.MINIMISED) View.VISIBLE else View.GONE
            }
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag handleBackgroundImageForResizeableNudge() : completed" }
    }
}
