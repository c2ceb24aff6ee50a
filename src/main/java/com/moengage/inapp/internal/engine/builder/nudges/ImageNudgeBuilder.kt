/*
 * Wraps an existing ImageView in a FrameLayout with an overlay container of display-size controls,
 * for a resizable nudge. createView() stores the current display size in the inherited
 * currentDisplaySize and builds the overlay through getImageController(). It then stacks the
 * overlay over the image and shows it at once and again on each tap. The overlay starts GONE and
 * depends on the inherited showMediaController() to appear.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation

/*
* This class will create a image view with controller
* */
internal class ImageNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val imageView: ImageView
) : ResizeableNudgeBuilder(widgetBuilderMeta) {
    private val tag = "InApp_8.7.0_ImageNudgeBuilder"

    @Throws(CouldNotCreateViewException::class)
    override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createView() : will create image view"
        }

        val imageContainer = FrameLayout(widgetBuilderMeta.context)
        // The image is added first so the controller container added later draws above it.
        imageContainer.addView(imageView)

        currentDisplaySize = getDisplaySize()

        // The image view must already have layout params, because their width and height become
        // the dimension given to the size controllers.
        val imageControllerView = getImageController(
            primaryContainerLayout,
            imageContainer,
            ViewDimension(imageView.layoutParams.width, imageView.layoutParams.height),
            currentDisplaySize,
            imageView
        )

        imageContainer.addView(imageControllerView)
        imageContainer.setOnClickListener {
            showMediaController(imageControllerView, true)
        }
        showMediaController(imageControllerView, true)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Weight 0.9 only takes effect when the container's parent is a LinearLayout.
        params.weight = 0.9f
        imageContainer.layoutParams = params
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createView() : completed"
        }
        return imageContainer
    }

    /*
    * This method will create the image/Gif controller,
    * attaches the display size controllers and
    * returns the image/GIF controller view
    * */
    private fun getImageController(
        primaryContainer: RelativeLayout,
        imageContainer: FrameLayout,
        imageDimension: ViewDimension,
        displaySize: DisplaySize,
        imageView: ImageView
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getImageController(): Will create the image/gif controller"
        }
        val imageControllerContainer = FrameLayout(widgetBuilderMeta.context)
        // The inherited helper fills imageControllerContainer with the controls for the given
        // display size.
        attachDisplaySizeControllers(
            primaryContainer,
            imageContainer,
            imageDimension,
            displaySize,
            imageControllerContainer,
            imageView
        )

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.BOTTOM
        imageControllerContainer.layoutParams = layoutParams
        // Hidden at first. createView() calls showMediaController() straight after building it.
        imageControllerContainer.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag getImageController(): Will create the image/gif controller"
        }
        return imageControllerContainer
    }
}
