/*
 * Creates the video view for an in-app widget by handing the widget, the parent orientation, the
 * primary container and the exclusion dimensions to VideoNudgeBuilder. Any
 * CouldNotCreateViewException, VideoNotFoundException or IOException that the builder throws is
 * not caught here, so the caller must handle it.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import java.io.IOException

internal class VideoWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout,
) : BaseWidget(widgetBuilderMeta) {

    private val tag: String = "InApp_8.7.0_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create(): will create video view"
        }
        // A new VideoNudgeBuilder is made for every call, so nothing is shared between videos
        // except widgetBuilderMeta and the primary container.
        return VideoNudgeBuilder(widgetBuilderMeta, widget)
            .createView(parentOrientation, primaryContainer, toExclude)
    }
}
