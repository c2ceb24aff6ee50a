/*
 * Builds the Android view for an in-app image component, either a static bitmap or an animated
 * GIF. create() checks that Glide is present, decides whether the content is a GIF and whether
 * that GIF is resizable, computes a target size, then hands a fresh ImageView to loadGif or
 * loadBitmap. Each loader sets the height from the image's aspect ratio and installs the first
 * layout params. create() then rebuilds those params with gravity, margins and padding, and either
 * returns the ImageView or wraps it through ImageNudgeBuilder for resizable GIFs.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.engine.builder.nudges.ImageNudgeBuilder
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.engine.getScaledBitmap
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.hasRequiredGlideClasses
import com.moengage.inapp.internal.loadImage
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.ImageStyle
import com.moengage.inapp.internal.repository.InAppFileManager

/**
 * Builds one image widget per create() call. primaryContainer is used only when a resizable GIF is
 * wrapped by ImageNudgeBuilder.
 */
internal class ImageWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseWidget(widgetBuilderMeta) {
    private val tag = "InApp_8.7.0_ImageWidget"

    @Throws(CouldNotCreateViewException::class, ImageNotFoundException::class)
    override fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension,
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create image widget: $widget" }
        // The Glide check runs before the GIF/bitmap split, so a missing Glide fails static images
        // as well as GIFs. The UnsupportedOperationException is not in the @Throws list, which
        // Kotlin does not enforce.
        if (!hasRequiredGlideClasses()) {
            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR) {
                "$tag create() : Image is of gif type, Glide dependency is missing"
            }
            throw UnsupportedOperationException(
                "Library support not found: Image and GIF require Glide library."
            )
        }

        // Null content counts as not a GIF, so it goes to loadBitmap, which raises
        // ImageNotFoundException for it.
        val isGif = widget.component.content?.let(CoreUtils::isGif) ?: false
        val containerStyle = getPrimaryContainerStyle(widgetBuilderMeta.payload)
        // A GIF is resizable only when the primary container style has a display size; a static
        // image never is.
        val isResizableGif = isGif && containerStyle.displaySize != null

        // An unchecked cast: a component whose style is not an ImageStyle throws
        // ClassCastException here.
        val style = widget.component.style as ImageStyle

        val imageViewDimension = getImageDimensions(
            isResizeableGif = isResizableGif,
            containerStyle = containerStyle,
            style = style,
            toExclude = toExclude
        )

        val imageView = ImageView(widgetBuilderMeta.context)
        // Both loaders must assign imageView.layoutParams. A new ImageView has none, so the width
        // and height reads below depend on this step.
        if (isGif) {
            loadGif(imageView, isResizableGif, widget, style, imageViewDimension, style.border)
        } else {
            loadBitmap(imageView, widget, imageViewDimension, style.border)
        }

        // Only width and height carry over from the loader's params. The LinearLayout params and
        // the gravity that loadGif set are replaced here.
        val frameLayoutParams = FrameLayout.LayoutParams(
            imageView.layoutParams.width,
            imageView.layoutParams.height
        )
        if (isResizableGif) {
            frameLayoutParams.gravity = Gravity.CENTER
        } else {
            setLayoutGravity(frameLayoutParams, parentOrientation, style)
        }

        // transformMargin takes the device dimensions first, while transformPadding below takes
        // them second.
        val margin = transformMargin(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            style.margin
        )
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Image marginSpacing: $margin" }
        frameLayoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        imageView.layoutParams = frameLayoutParams

        val padding = transformPadding(
            style.padding, widgetBuilderMeta.viewCreationMeta.deviceDimensions
        )
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Image Padding: $padding" }
        imageView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        // A resizable GIF is returned inside the container built by ImageNudgeBuilder, not as the
        // bare ImageView.
        if (isResizableGif) {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : resizeable gif, creating container" }
            return ImageNudgeBuilder(widgetBuilderMeta, imageView)
                .createView(parentOrientation, primaryContainer, toExclude)
        } else {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
            return imageView
        }
    }

    @Throws(ImageNotFoundException::class)
    private fun loadBitmap(
        imageView: ImageView,
        widget: InAppWidget,
        campaignDimension: ViewDimension,
        border: Border
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : will load bitmap in ImageView." }
        // A missing image URL fails like a missing image, as create() needs the layout params set below.
        if (widget.component.content == null) throw ImageNotFoundException("Image url is missing")
        val fileManager =
            InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
        val bitmap = fileManager.getImageFromUrl(
            widgetBuilderMeta.context,
            widget.component.content,
            widgetBuilderMeta.payload.campaignId,
        ) ?: throw ImageNotFoundException("Image download failure")

        // The decoded bitmap's own size drives the aspect ratio. The height from
        // getImageDimensions is discarded, and only the computed width is kept.
        val imageDimension = ViewDimension(bitmap.width, bitmap.height)

        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : Image dimensions: $imageDimension" }

        // scale the dimension in accordance with image aspect ratio and computed layout width.
        val newHeight = imageDimension.height * campaignDimension.width / imageDimension.width
        // This mutates the ViewDimension created in create(), so create() sees the new height too.
        campaignDimension.height = newHeight

        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : Final dimensions: $campaignDimension" }

        val layoutParams = LinearLayout.LayoutParams(
            campaignDimension.width,
            campaignDimension.height
        )

        imageView.layoutParams = layoutParams
        // The bitmap is resized to the final view size before display. This path passes false as
        // the last loadImage flag, where the GIF path passes true.
        val scaledBitmap = getScaledBitmap(
            bitmap,
            campaignDimension
        )
        loadImage(
            widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance,
            imageView, scaledBitmap, border, widgetBuilderMeta.densityScale, false
        )
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadBitmap() : completed" }
    }

    @Throws(ImageNotFoundException::class)
    private fun loadGif(
        imageView: ImageView,
        isResizeableGif: Boolean,
        widget: InAppWidget,
        imageStyle: ImageStyle,
        campaignDimension: ViewDimension,
        border: Border
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : will load gif in ImageView." }
        val fileManager =
            InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
        val file = fileManager.getGifFromUrl(
            widget.component.content!!,
            widgetBuilderMeta.payload.campaignId,
        ) ?: throw ImageNotFoundException("Gif Download failure")

        // A file returned from the download lookup may still be absent on disk; both cases raise
        // the same exception.
        if (!file.exists()) {
            throw ImageNotFoundException("Gif Download failure")
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag loadGif() : Real dimensions: ViewDimension(width:${imageStyle.realWidth.toInt()}, height: ${imageStyle.realHeight.toInt()}"
        }

        // The GIF's aspect ratio comes from the style's realWidth and realHeight, not from the
        // file. For example, 320x240 with width 900 gives 240*900/320 = 675 after toInt
        // truncation.
        val newHeight: Int = ((imageStyle.realHeight * campaignDimension.width) / imageStyle.realWidth).toInt()
        campaignDimension.height = newHeight

        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : Final Dimensions: $campaignDimension" }

        // A resizable GIF gets centered FrameLayout params and FIT_XY, so it fills its box.
        // Otherwise FIT_CENTER keeps the ratio inside LinearLayout params.
        if (isResizeableGif) {
            val layoutParams = FrameLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            )
            layoutParams.gravity = Gravity.CENTER
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            imageView.layoutParams = LinearLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Loading is posted to the main thread, so it runs after loadGif and create() return. The
        // completion log below is written before the GIF is actually loaded.
        CoreUtils.postOnMainThread {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : loading image" }
            loadImage(
                widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance,
                imageView, file, border, widgetBuilderMeta.densityScale, true
            )
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag loadGif() : completed" }
    }

    /**
     * Returns the area available to the image: a base size from the campaign container or the
     * image style, reduced by toExclude.
     */
    private fun getImageDimensions(
        isResizeableGif: Boolean,
        containerStyle: ContainerStyle,
        style: ImageStyle,
        toExclude: ViewDimension
    ): ViewDimension {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageDimensions() : " }
        // A resizable GIF takes its size from the container: the full-screen dimension for
        // FULLSCREEN, or container percentages of the device for any other display size. All other
        // images use the image style's percentages.
        val imageDimension: ViewDimension = when (isResizeableGif) {
            true -> when (containerStyle.displaySize) {
                DisplaySize.FULLSCREEN -> {
                    val viewDimensionForFullScreen = getFullScreenViewDimension(
                        widgetBuilderMeta.viewCreationMeta, containerStyle
                    )
                    widgetBuilderMeta.sdkInstance.logger.log {
                        "$tag getImageDimensions(): fullscreen Dimensions: $viewDimensionForFullScreen"
                    }
                    viewDimensionForFullScreen
                }

                else -> getViewDimensionsFromPercentage(
                    widgetBuilderMeta.viewCreationMeta.deviceDimensions, containerStyle
                )
            }

            false -> getViewDimensionsFromPercentage(
                widgetBuilderMeta.viewCreationMeta.deviceDimensions, style
            )
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageDimensions(): campaign Dimensions:$imageDimension" }

        // A new ViewDimension is returned, so the loaders can change its height freely. For
        // example, a base width of 1080 with toExclude width 40 gives 1040.
        return ViewDimension(
            imageDimension.width - toExclude.width,
            imageDimension.height - toExclude.height
        )
    }
}
