package com.moengage.inapp.internal.engine.builder.nudges

import android.view.View
import android.widget.RelativeLayout
import com.moengage.absent
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle

/** Compile-only stand-in for the in-app messages SDK's nudge builder (see com/moengage/Absent.kt). */
open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {
    open fun createView(parentOrientation: Orientation, primaryContainerLayout: RelativeLayout, toExclude: ViewDimension): View =
        absent()

    fun setPrimaryContainerDimensions(layout: RelativeLayout, style: ContainerStyle, campaignDimensions: ViewDimension) {}
}
