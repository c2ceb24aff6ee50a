package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.toInAppConfigMeta

/** Stand-ins for the in-app messages SDK's widget base, button and close button. */
abstract class BaseWidget(val widgetBuilderMeta: WidgetBuilderMeta) {
    abstract fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View

    fun setTextContent(textView: TextView, component: InAppComponent) {
        textView.text = component.content
    }
}

/** A button is a text in its text style; its actions make it one. */
class ButtonWidget(widgetBuilderMeta: WidgetBuilderMeta, private val updateStartFocusView: (View) -> Unit) : BaseWidget(widgetBuilderMeta) {
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View =
        TextWidget(widgetBuilderMeta, updateStartFocusView).create(widget, parentOrientation, toExclude)
}

/** A dark grey square, its width a percentage of the device's, with the word "Close"; a click dismisses the in-app. */
class CloseButtonWidget(widgetBuilderMeta: WidgetBuilderMeta) : BaseWidget(widgetBuilderMeta) {
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View {
        val side = getViewDimensionsFromPercentage(widgetBuilderMeta.viewCreationMeta.deviceDimensions, widget.component.style).width
        val button = TextView(widgetBuilderMeta.context)
        button.text = "Close"
        button.textSize = 12f
        button.gravity = Gravity.CENTER
        button.setTextColor(Color.WHITE)
        button.background = GradientDrawable().apply { setColor(Color.DKGRAY) }
        button.layoutParams = RelativeLayout.LayoutParams(side, side)
        button.setOnClickListener {
            InAppInstanceProvider.getControllerForInstance(widgetBuilderMeta.sdkInstance).viewHandler.dismissInApp(
                widgetBuilderMeta.context, widgetBuilderMeta.payload.toInAppConfigMeta(widgetBuilderMeta.sdkInstance), button.parent as View
            )
        }
        return button
    }
}
