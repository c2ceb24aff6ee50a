/*
 * Turns a native in-app campaign payload into an Android view tree and returns it, or returns null
 * after logging if anything fails. createInApp calls createPrimaryContainer, which finds the
 * pop-up container and the close button in the payload and builds them. The pop-up is built by
 * createPopUp, which wraps the result of the recursive createContainer, and leaf widgets are built
 * by WidgetBuilder. The engine keeps shared state across these calls: the root view, the spacing
 * to exclude for the primary container, the pop-up container id and the view that should get focus
 * first. That state must be set in the order createPrimaryContainer sets it, because later steps
 * read it.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_LEFT
import android.widget.RelativeLayout.ALIGN_PARENT_LEFT
import android.widget.RelativeLayout.ALIGN_PARENT_RIGHT
import android.widget.RelativeLayout.ALIGN_RIGHT
import android.widget.RelativeLayout.ALIGN_TOP
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.engine.builder.WidgetBuilder
import com.moengage.inapp.internal.engine.builder.nudges.NudgeBuilder
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.engine.utils.getStyleDimensionsToExclude
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.hasRequiredGlideClasses
import com.moengage.inapp.internal.loadImage
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.Widget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.style.CloseStyle
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import java.io.IOException
import kotlin.math.max

/**
 * Builds the view for one campaign; each instance keeps per-build state, so a new instance is
 * meant for each createInApp call.
 */
internal class NativeViewEngine constructor(
    context: Context,
    private val sdkInstance: SdkInstance,
    private val payload: NativeCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : BaseViewEngine(context, payload, viewCreationMeta) {

    /**
     * Root of the campaign view. It is assigned at the start of createPrimaryContainer, before any
     * widget is built, because widget builds receive it as an argument.
     */
    private lateinit var inAppView: View

    private val tag: String = "InApp_8.7.0_NativeViewEngine"

    /**
     * View that should get focus first, as reported by widget builder callbacks; the last callback
     * wins, and null means the root view is used.
     */
    private var startFocusView: View? = null

    /**
     * Padding and border spacing of the primary container, worked out from its style. It is set in
     * createPrimaryContainer before createPopUp reads it, and reading it earlier would throw.
     */
    private lateinit var primaryContainerExcludeDimen: ViewDimension

    /**
     * Id of the pop-up container, or -1 until createPopUp runs. createContainer compares container
     * ids with it to tell the pop-up container apart from nested containers.
     */
    private var popUpId = -1

    /**
     * Pixels per dp for the current display, used to turn border widths and fixed offsets from dp
     * into pixels.
     */
    private val densityScale = context.resources.displayMetrics.density

    // Builders
    private var nudgeBuilder: NudgeBuilder? = null
    /**
     * Builds leaf widgets, including the close button, for every template type.
     */
    private val widgetBuilder: WidgetBuilder

    /**
     * Both builders share one WidgetBuilderMeta. nudgeBuilder stays null unless the template is
     * NON_INTRUSIVE, and its only user, setPrimaryContainerDimensions, calls it only for that
     * template.
     */
    init {

        val widgetBuilderMeta = WidgetBuilderMeta(
            context, sdkInstance, payload, densityScale,
            viewCreationMeta
        )

        if (payload.templateType == "NON_INTRUSIVE") {
            nudgeBuilder = NudgeBuilder(widgetBuilderMeta)
        }
        widgetBuilder = WidgetBuilder(widgetBuilderMeta)
    }

    /**
     * Entry point. It returns the finished root view with its entry animation and back-press
     * handling attached. Any Throwable is caught, logged and passed to logStats, and then null is
     * returned instead of a partial view.
     */
    override fun createInApp(): View? {
        try {
            sdkInstance.logger.log { "$tag createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}" }
            sdkInstance.logger.log { "$tag createInApp() : Device Dimensions: $viewCreationMeta" }

            inAppView = createPrimaryContainer(payload.primaryContainer)

            sdkInstance.logger.log { "$tag createInApp() : InApp creation complete, returning created view." }
            val style = payload.primaryContainer.style as ContainerStyle
            // An entry animation id of -1 means there is none, so nothing is loaded.
            if (style.animation != null && style.animation.entry != -1) {
                val animation: Animation = AnimationUtils.loadAnimation(context, style.animation.entry)
                // fillAfter keeps the view in the animation's final state after it ends, instead
                // of snapping back.
                animation.fillAfter = true
                inAppView.animation = animation
            }
            // Marking the root as clickable stops taps on the campaign from passing through to
            // views behind it.
            inAppView.isClickable = true
            // Back-press handling is attached to the first focus view reported by a widget, or to
            // the root view if no widget reported one.
            val view = startFocusView ?: inAppView
            handleBackPress(sdkInstance, context, view, inAppView, payload)
            return inAppView
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, throwable) { "$tag createInApp() : " }
            logStats(throwable)
        }
        return null
    }

    /**
     * Creates the primary container holding the pop-up container and the close button.
     *
     * @param container primary container of the campaign
     * @return the created primary container view
     */
    @Throws(
        CouldNotCreateViewException::class,
        ImageNotFoundException::class,
        IllegalStateException::class,
        VideoNotFoundException::class,
        IOException::class
    )
    /**
     * Builds the root RelativeLayout. The pop-up is added first, then its natural height is
     * measured, then the close button is placed, and finally the size, margins and background are
     * applied. The container must hold a CONTAINER widget and a close-button WIDGET, or
     * IllegalStateException is thrown.
     */
    private fun createPrimaryContainer(container: InAppContainer): View {
        sdkInstance.logger.log { "$tag createPrimaryContainer() : will create primary container" }
        // inAppView is set here, before the pop-up is built, because createContainer passes
        // inAppView to every widget build.
        val layout = RelativeLayout(context).also {
            inAppView = it
        }

        val style = container.style as ContainerStyle
        // ViewDimension(0, 0) is the starting value, so this holds only the primary container's
        // own style spacing.
        primaryContainerExcludeDimen = getStyleDimensionsToExclude(container, ViewDimension(0, 0), densityScale)
        // The root's id is the container id plus 20000. createContainer applies the same offset to
        // its layouts.
        layout.id = container.id + 20000

        // Step-1 find pop-up container and create it
        val popUpView = getWidgetFromList(container.widgets, WidgetType.CONTAINER)
            ?.let { popUpWidget ->
                createPopUp(popUpWidget.inAppWidget as InAppContainer, layout)
            } ?: throw IllegalStateException("Unexpected Widget type")

        layout.addView(popUpView)

        // Step-2 find close button widget from container
        val closeButtonWidget =
            getWidgetFromList(container.widgets, WidgetType.WIDGET)?.let {
                // Only the first WIDGET entry is checked. If it is not a close button the build
                // fails, even if a close button comes later in the list.
                val widget = it.inAppWidget as InAppWidget
                if (widget.viewType != ViewType.CLOSE_BUTTON) {
                    throw IllegalStateException("Unexpected Widget type. Expected widget type is close button.")
                }
                widget
            } ?: throw IllegalStateException("Unexpected Widget type")

        val campaignDimension = getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, style)
        sdkInstance.logger.log { "$tag createPrimaryContainer() : Campaign Dimension: $campaignDimension" }

        // The root is measured while it holds only the pop-up, so the close button does not count
        // toward the height.
        val computedDimension = getUnspecifiedViewDimension(layout)
        sdkInstance.logger.log { "$tag createPrimaryContainer() : Computed Dimension: $computedDimension" }
        // The root gets the larger of the two heights, so content taller than its percentage
        // height is not clipped. For example, a percentage height of 300 and a measured height of
        // 420 give 420.
        campaignDimension.height = max(campaignDimension.height, computedDimension.height)

        // A close button whose style has display set to false is never built or added.
        if (closeButtonWidget.component.style.display) {
            val widget =
                widgetBuilder.build(
                    closeButtonWidget, container.orientation, layout,
                    ViewDimension(0, 0), inAppView
                ) {
                    updateStartFocusView(it)
                }
            // Alignment rules refer to popUpView's id, so the pop-up must already be a sibling in
            // the same RelativeLayout.
            alignCloseButton(widget, closeButtonWidget.component.style as CloseStyle, popUpView)
            layout.addView(widget)
        }

        setPrimaryContainerDimensions(container, campaignDimension, layout)

        styleContainer(layout, style, campaignDimension, true, primaryContainerExcludeDimen)

        // Clipping to the outline keeps children inside the background's rounded or bordered
        // shape.
        layout.clipToOutline = true
        sdkInstance.logger.log { "$tag createPrimaryContainer() : creation completed." }
        return layout
    }

    /**
     * Linear scan that returns the first widget of the given type, or null if there is none. Later
     * entries of the same type are ignored.
     */
    private fun getWidgetFromList(
        widgetList: List<Widget>,
        widgetType: WidgetType
    ): Widget? {
        for (widget in widgetList) {
            if (widget.type == widgetType) {
                return widget
            }
        }
        return null
    }

    /**
     * Aligns close button to the left or right according to close button position.
     */
    private fun alignCloseButton(view: View, style: CloseStyle, popupContainer: View) {
        sdkInstance.logger.log { "$tag alignCloseButton() : " }
        // The cast assumes the widget builder gave the close button RelativeLayout params, which
        // matches the RelativeLayout it is added to.
        val params = view.layoutParams as RelativeLayout.LayoutParams

        when (style.position) {
            ClosePosition.LEFT -> {
                // For POP_UP the button is pinned to the pop-up's top-left corner. Its left margin
                // becomes the style margin minus 21 dp in pixels. For example, a transformed
                // margin of 50 at density 2 adds 50 - 42 = 8 px.
                if (payload.templateType == "POP_UP") {
                    params.addRule(ALIGN_TOP, popupContainer.id)
                    params.addRule(ALIGN_LEFT, popupContainer.id)
                    params.leftMargin = (params.leftMargin + (transformViewDimension(
                        style.margin.left, viewCreationMeta.deviceDimensions.width
                    ) - 21 * densityScale)).toInt()
                } else {
                    // Templates other than POP_UP pin the button to the root's own left edge and
                    // leave the style margin alone.
                    params.addRule(ALIGN_PARENT_LEFT)
                }
            }
            ClosePosition.RIGHT -> {
                if (payload.templateType == "POP_UP") {
                    // This mirrors the LEFT case on the right side, using the right margin and the
                    // pop-up's right edge.
                    params.rightMargin = (params.rightMargin + (transformViewDimension(
                        style.margin.right, viewCreationMeta.deviceDimensions.width
                    ) - 21 * densityScale)).toInt()
                    params.addRule(ALIGN_TOP, popupContainer.id)
                    params.addRule(ALIGN_RIGHT, popupContainer.id)
                } else {
                    params.addRule(ALIGN_PARENT_RIGHT)
                }
            }
            else -> {
            }
        }
        if (payload.templateType == "POP_UP") {
            // The POP_UP top margin is lowered by 21 dp in pixels, truncated. At density 2.75 that
            // is 57.75, giving 57.
            params.topMargin -= (21 * densityScale).toInt()
        }
        view.layoutParams = params
        sdkInstance.logger.log { "$tag alignCloseButton() : alignment completed." }
    }

    /*
      * This function is used to create the pop-up container
      */
    @Throws(
        CouldNotCreateViewException::class,
        ImageNotFoundException::class,
        VideoNotFoundException::class,
        IOException::class
    )
    /**
     * Wraps the pop-up content in a RelativeLayout that carries the pop-up's margins, padding and
     * background, and then aligns the wrapper with the payload's alignment. The wrapper is as wide
     * as the pop-up's percentage width and as tall as the content's measured height.
     */
    private fun createPopUp(container: InAppContainer, primaryContainer: RelativeLayout): View {
        val layout = RelativeLayout(context)
        // popUpId must be set before createContainer runs, so that the call below gives this
        // container RelativeLayout params and skips the nested-container styling.
        popUpId = container.id

        val width = primaryContainerExcludeDimen.width

        val height = primaryContainerExcludeDimen.height

        // The spacing to exclude builds up by nesting: it starts from the primary container's
        // spacing and adds this container's own style spacing.
        val popupView =
            createContainer(
                container, primaryContainer, getStyleDimensionsToExclude(
                    container, ViewDimension(width, height),
                    densityScale
                )
            )

        /*
         * Set layout Params
         */
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val style = container.style as ContainerStyle
        // Horizontal margins are scaled against the device width and vertical margins against the
        // device height.
        addMarginToLayoutParams(layoutParams, container.style)

        layout.layoutParams = layoutParams

        val spacing = transformPadding(style.padding, viewCreationMeta.deviceDimensions)
        layout.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)
        val dimension = getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, container.style)
        val unspecifiedViewDimension = getUnspecifiedViewDimension(popupView)

        // The wrapper's height comes from the measured content, not the percentage height, so tall
        // content decides the height.
        val viewDimension = ViewDimension(dimension.width, unspecifiedViewDimension.height)

        sdkInstance.logger.log { "$tag createPopUp() : Pop up view Dimensions: $viewDimension" }

        // isPrimaryContainer is false, so a background image here is shrunk by the excluded
        // spacing in both directions.
        styleContainer(
            layout, style, viewDimension, false,
            primaryContainerExcludeDimen
        )

        layout.addView(popupView)
        alignContainer(sdkInstance, layout, payload.alignment)
        layout.id = 12345
        sdkInstance.logger.log { "$tag createPopUp() : completed" }
        return layout
    }

    @Throws(
        CouldNotCreateViewException::class,
        ImageNotFoundException::class,
        VideoNotFoundException::class,
        IOException::class
    )
    /**
     * Recursively builds a LinearLayout for a container. Widgets are added in payload order, and
     * any child whose display flag is false is skipped. Each level passes its children the spacing
     * to exclude, built up through getStyleDimensionsToExclude, so nested sizes account for every
     * ancestor's padding.
     */
    private fun createContainer(
        container: InAppContainer,
        primaryContainer: RelativeLayout,
        containerToExclude: ViewDimension
    ): View {
        sdkInstance.logger.log { "$tag createContainer() : " }
        val containerLayout = LinearLayout(context)

        // With any other orientation value the layout keeps LinearLayout's default orientation.
        when (container.orientation) {
            Orientation.VERTICAL -> containerLayout.orientation =
                LinearLayout.VERTICAL
            Orientation.HORIZONTAL -> containerLayout.orientation =
                LinearLayout.HORIZONTAL
            else -> {
            }
        }


        /*
         * Add child to container
         */

        for (widget in container.widgets) {

            when (widget.type) {
                WidgetType.WIDGET -> {
                    val inAppWidget = widget.inAppWidget as InAppWidget

                    if (!inAppWidget.component.style.display) {
                        sdkInstance.logger.log {
                            "$tag createContainer() : Display type of widget is false. Will not create widget. $inAppWidget"
                        }
                        continue
                    }

                    val childView = widgetBuilder.build(
                        inAppWidget,
                        container.orientation,
                        primaryContainer,
                        getStyleDimensionsToExclude(
                            container, containerToExclude,
                            densityScale
                        ), inAppView
                    ) {
                        updateStartFocusView(it)
                    }
                    containerLayout.addView(childView)
                }
                WidgetType.CONTAINER -> {
                    val inAppContainer = widget.inAppWidget as InAppContainer
                    if (!inAppContainer.style.display) {
                        sdkInstance.logger.log {
                            "$tag createContainer() : Display type of container is false. Will not create container. $inAppContainer"
                        }
                        continue
                    }
                    val child = createContainer(
                        inAppContainer,
                        primaryContainer,
                        getStyleDimensionsToExclude(
                            container, containerToExclude,
                            densityScale
                        )
                    )
                    containerLayout.addView(child)
                }
                else -> {
                }
            }
        }
        sdkInstance.logger.log { "$tag createContainer() : ${container.style}" }
        // This sizes the layout after its children are added, so the measured height includes
        // them.
        setContainerViewDimensions(containerLayout, container.style, popUpId == container.id)

        val style = container.style as ContainerStyle

        // Margins, gravity and the LinearLayout styling apply only to nested containers. The
        // pop-up container gets its margins and background on the wrapper built in createPopUp,
        // and its params are RelativeLayout params, which the cast below could not accept.
        if (popUpId != container.id) {
            val layoutParams = containerLayout.layoutParams as LinearLayout.LayoutParams
            addMarginToLayoutParams(layoutParams, container.style, viewCreationMeta.deviceDimensions)
            containerLayout.layoutParams = layoutParams
            setLayoutGravity(layoutParams, container.orientation, style)
            styleContainer(containerLayout, style)
        }

        setContainerGravity(containerLayout, style.contentAlignment)
        // The id gets the same 20000 offset as the root, so it depends only on the container id.
        containerLayout.id = container.id + 20000

        return containerLayout
    }

    /**
     * Width is the style's percentage of the device width. Height is the larger of the percentage
     * height and the measured height, unless the campaign is FULLSCREEN, where it fills the
     * parent. The params type matches the parent: RelativeLayout for the pop-up, LinearLayout for
     * nested containers.
     */
    private fun setContainerViewDimensions(
        view: View,
        style: InAppStyle,
        isPopUpContainer: Boolean
    ) {
        val campaignDimension = getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, style)
        sdkInstance.logger.log { "$tag setContainerViewDimensions() : Campaign Dimension " + campaignDimension }
        val computedDimension = getUnspecifiedViewDimension(view)
        sdkInstance.logger.log { "$tag setContainerViewDimensions() : Computed dimension: $computedDimension" }

        campaignDimension.height = max(campaignDimension.height, computedDimension.height)

        if (getPrimaryContainerStyle(payload).displaySize == DisplaySize.FULLSCREEN) {
            campaignDimension.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val layoutParams = if (isPopUpContainer) {
            RelativeLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
        } else {
            LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
        }
        view.layoutParams = layoutParams
    }

    private fun addMarginToLayoutParams(
        layoutParams: RelativeLayout.LayoutParams,
        style: InAppStyle
    ) {
        val margin = style.margin
        layoutParams.leftMargin =
            transformViewDimension(margin.left, viewCreationMeta.deviceDimensions.width)

        layoutParams.rightMargin =
            transformViewDimension(margin.right, viewCreationMeta.deviceDimensions.width)

        layoutParams.topMargin =
            transformViewDimension(margin.top, viewCreationMeta.deviceDimensions.height)

        layoutParams.bottomMargin =
            transformViewDimension(margin.bottom, viewCreationMeta.deviceDimensions.height)
    }

    /**
     * Styles a nested container. Padding grows by the border width only when both a background and
     * a border are present. For example, a border width of 2 at density 3 adds 6 px on each side.
     */
    private fun styleContainer(containerLayout: LinearLayout, style: ContainerStyle) {
        val spacing = transformPadding(style.padding, viewCreationMeta.deviceDimensions)

        val additionalPadding: Int = if (style.background != null && style.border != null) {
            (style.border!!.width * densityScale).toInt()
        } else {
            0
        }

        containerLayout.setPadding(
            spacing.left + additionalPadding,
            spacing.top + additionalPadding,
            spacing.right + additionalPadding,
            spacing.bottom + additionalPadding
        )

        if (style.background?.color != null) {
            containerLayout.setBackgroundColor(getColor(style.background!!.color))
        }
        // A border drawable replaces the plain colour set above, so the colour is copied into the
        // drawable to keep it.
        if (style.border != null) {
            val containerBackground = getBorder(style.border!!, densityScale)
            if (style.background?.color != null) {
                containerBackground.setColor(getColor(style.background!!.color))
            }
            applyBackgroundToView(containerLayout, containerBackground)
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    @Throws(ImageNotFoundException::class)
    private fun styleContainer(
        containerLayout: RelativeLayout,
        style: ContainerStyle,
        containerDimensions: ViewDimension,
        isPrimaryContainer: Boolean,
        toExclude: ViewDimension
    ) {
        sdkInstance.logger.log { "$tag styleContainer() : will style container" }

        if (style.background == null) {
            return
        }

        if (style.background!!.content != null) {
            sdkInstance.logger.log { "$tag styleContainer() : background has content." }
            // check throws IllegalStateException when the required Glide classes are missing, so
            // image and gif backgrounds fail the whole build.
            check(hasRequiredGlideClasses()) { "Library support not found: Image and gif require Glide library." }
            val imageView = ImageView(context)

            val layoutParams = getBackgroundViewSize(
                style, imageView,
                containerDimensions,
                isPrimaryContainer,
                toExclude
            )

            imageView.layoutParams = layoutParams

            // FIT_XY stretches the image to fill the layout params exactly, so the aspect ratio is
            // not kept.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            val isGif = CoreUtils.isGif(style.background!!.content)
            if (isGif) {
                val manager = InAppFileManager(context, sdkInstance)

                val gifFile = manager.getGifFromUrl(style.background!!.content, payload.campaignId)

                // A missing gif file, or a returned file that does not exist on disk, ends the
                // build.
                if (gifFile == null || gifFile.exists().not()) {
                    throw ImageNotFoundException("Gif Download failure")
                }
                loadImage(
                    context, sdkInstance, imageView, gifFile, style.border,
                    densityScale, true
                )
            } else {
                val manager = InAppFileManager(context, sdkInstance)

                var imageBitmap =
                    manager.getImageFromUrl(context, style.background!!.content, payload.campaignId)

                if (imageBitmap == null) {
                    throw ImageNotFoundException("Image Download failure")
                } else {
                    // The bitmap is scaled to the full container size, not the size reduced by the
                    // excluded spacing.
                    imageBitmap = getScaledBitmap(imageBitmap, containerDimensions)
                }
                loadImage(
                    context, sdkInstance, imageView, imageBitmap, style.border,
                    densityScale, isGif
                )
            }
            // Inserting at index 0 puts the image behind every other child.
            containerLayout.addView(imageView, 0)
        } else {
            addDrawableBackground(style, containerLayout)
        }
        // Padding is updated by the border width in pixels whenever a background exists, whether
        // an image or a drawable was used.
        updateContainerPaddingIfRequired(
            if (style.border != null) (style.border!!.width * densityScale).toInt() else 0,
            containerLayout
        )
    }

    /**
     * The colour and the border are put into one GradientDrawable, so the border is drawn over the
     * fill in a single background.
     */
    private fun addDrawableBackground(style: ContainerStyle, containerLayout: RelativeLayout) {
        val gradientDrawable = GradientDrawable()

        if (style.background?.color != null) {
            gradientDrawable.setColor(getColor(style.background!!.color))
        }

        if (style.border != null) {
            getBorder(style.border!!, gradientDrawable, densityScale)
        }
        applyBackgroundToView(containerLayout, gradientDrawable)
    }

    /**
     * When the primary style has a display size, the image fills its parent and its sizing is left
     * to the resizeable nudge builder. Otherwise it takes the container size minus the excluded
     * spacing. For example, a 1000x600 container with 40x40 excluded gives 960x560, or 960x600
     * when it is the primary container.
     */
    private fun getBackgroundViewSize(
        style: ContainerStyle,
        imageView: ImageView,
        containerDimensions: ViewDimension,
        isPrimaryContainer: Boolean,
        toExclude: ViewDimension
    ): RelativeLayout.LayoutParams {
        return if (getPrimaryContainerStyle(payload).displaySize != null) {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The nudge's media widget builds the resizeable builder; the one made in init is plain.
            val nudgeBuilder = this.nudgeBuilder?.widgetBuilderMeta?.resizeableNudgeBuilder
            if (nudgeBuilder is ResizeableNudgeBuilder) {
                nudgeBuilder.handleBackgroundImageForResizeableNudge(
                    style,
                    imageView
                )
            } else {
                // If no resizeable builder is found, only an error is logged and the match-parent
                // params are still returned.
                sdkInstance.logger.log(LogLevel.ERROR) { "$tag getBackgroundViewSize() : error styling resizeable nudge." }
            }
            layoutParams
        } else {
            val height = if (!isPrimaryContainer) {
                containerDimensions.height - toExclude.height
            } else {
                containerDimensions.height
            }
            RelativeLayout.LayoutParams(
                containerDimensions.width - toExclude.width, height
            )
        }
    }

    @Throws(CouldNotCreateViewException::class)
    private fun setPrimaryContainerDimensions(
        container: InAppContainer,
        campaignDimensions: ViewDimension,
        containerLayout: RelativeLayout
    ) {
        sdkInstance.logger.log { "$tag setPrimaryContainerDimensions() : will set dimensions" }
        val style = container.style as ContainerStyle
        // Margins come from the primary container's style, relative to the device dimensions.
        var spacing = transformMargin(viewCreationMeta.deviceDimensions, container.style.margin)

        // For POP_UP and FULL_SCREEN the status bar height is added to the top margin. For
        // example, a top margin of 16 with a status bar of 63 gives 79.
        if (payload.templateType == "POP_UP" || payload.templateType == "FULL_SCREEN") {
            spacing = Spacing(
                spacing.left, spacing.right,
                spacing.top + viewCreationMeta.statusBarHeight,
                spacing.bottom
            )
        }

        if (payload.templateType == "NON_INTRUSIVE") {
            // Nudges set their own params through NudgeBuilder, so the margins computed above are
            // not used for them.
            nudgeBuilder?.setPrimaryContainerDimensions(containerLayout, style, campaignDimensions)
        } else {
            // The root fills its parent vertically; its campaign height matters only for the
            // background sizing in styleContainer.
            val params = RelativeLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)
            }
            containerLayout.layoutParams = params
        }

        // Set Padding
        val padding = transformPadding(container.style.padding, viewCreationMeta.deviceDimensions)
        // Padding is applied for every template, including nudges, after the params are set.
        containerLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        sdkInstance.logger.log { "$tag setPrimaryContainerDimensions() : completed" }
    }

    /**
     * Called back by the widget builder when a widget should get focus first; each call replaces
     * the earlier view.
     */
    internal fun updateStartFocusView(view: View) {
        this.startFocusView = view
    }

    /**
     * Records a campaign stat for three failure types, matched by exception type. Any other
     * throwable is only logged by createInApp.
     */
    private fun logStats(throwable: Throwable) {
        when (throwable) {
            is UnsupportedOperationException -> {
                updateStatForCampaign(
                    payload, "IMP_GIF_LIB_MIS",
                    sdkInstance
                )
            }
            is ImageNotFoundException -> {
                updateStatForCampaign(
                    payload, "IMP_IMG_FTH_FLR",
                    sdkInstance
                )
            }
            is VideoNotFoundException -> {
                updateStatForCampaign(
                    payload, "IMP_VDO_FTH_FLR",
                    sdkInstance
                )
            }
        }
    }
}

/**
 * Measures the view without constraints and returns its measured size.
 *
 * @param view view to measure
 * @return measured width and height of the view
 */
internal fun getUnspecifiedViewDimension(view: View): ViewDimension {
    // Measuring with UNSPECIFIED on both axes lets the view report its natural size, without
    // limits from a parent. The view's measured size is changed as a side effect.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return ViewDimension(view.measuredWidth, view.measuredHeight)
}
