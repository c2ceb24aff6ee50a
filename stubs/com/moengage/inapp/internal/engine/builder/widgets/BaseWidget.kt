package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.TextView
import com.moengage.absent
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation

/** Compile-only stand-ins for the in-app messages SDK's widget base, button and close button (see com/moengage/Absent.kt). */
abstract class BaseWidget(val widgetBuilderMeta: WidgetBuilderMeta) {
    abstract fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View

    fun setTextContent(textView: TextView, component: InAppComponent) {}
}

class ButtonWidget(widgetBuilderMeta: WidgetBuilderMeta, updateStartFocusView: (View) -> Unit) : BaseWidget(widgetBuilderMeta) {
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View = absent()
}

class CloseButtonWidget(widgetBuilderMeta: WidgetBuilderMeta) : BaseWidget(widgetBuilderMeta) {
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View = absent()
}
