package com.moengage.inapp.internal.engine.builder.nudges

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.absent
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle

/**
 * Stand-in for the in-app messages SDK's nudge builder: it places a nudge's primary container on the screen
 * (its own createView is compile-only, see com/moengage/Absent.kt).
 */
open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {
    open fun createView(parentOrientation: Orientation, primaryContainerLayout: RelativeLayout, toExclude: ViewDimension): View =
        absent()

    /** A nudge sits in the activity's content frame at its position; a full-screen one fills it. */
    fun setPrimaryContainerDimensions(layout: RelativeLayout, style: ContainerStyle, campaignDimensions: ViewDimension) {
        val params = if (style.displaySize == DisplaySize.FULLSCREEN) {
            FrameLayout.LayoutParams(
                getFullScreenViewDimension(widgetBuilderMeta.viewCreationMeta, style).width, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            FrameLayout.LayoutParams(campaignDimensions.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val margin = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style.margin)
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        setLayoutGravity(widgetBuilderMeta.sdkInstance, params, widgetBuilderMeta.payload.position)
        layout.layoutParams = params
    }
}
