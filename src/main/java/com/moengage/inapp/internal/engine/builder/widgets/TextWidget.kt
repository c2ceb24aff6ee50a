/*
 * Builds a styled TextView for one in-app text widget: the text, font size, colour state list, an
 * optional app font, size, padding, margins, background, border, gravity, visibility and line
 * limit all come from the widget's TextStyle and the device dimensions held in widgetBuilderMeta.
 * The layout width is the style's percentage-based width minus the space the caller asks to
 * exclude, and the height always wraps the text. When the style defines a focused state, the
 * finished view is passed to updateStartFocusView before it is returned.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.TextStyle

internal class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.7.0_TextWidget"

    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): TextView {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create text widget: $widget"
        }

        val textView = TextView(widgetBuilderMeta.context)
        setTextContent(textView, widget.component)

        // The cast throws ClassCastException if this widget's style is not a TextStyle.
        val style: TextStyle = widget.component.style as TextStyle
        textView.textSize = style.font.size
        textView.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, style))

        // getIdentifier returns 0 when the app package has no font resource with this name, so the
        // typeface then stays at the TextView default.
        val identifier = widgetBuilderMeta.context.resources.getIdentifier(
            style.font.name, "font", widgetBuilderMeta.context.packageName
        )

        if (identifier > 0) {
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, identifier)
        }

        val dimensions = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions, widget.component.style
        )

        // Space already taken in the parent is removed from the width, so a 300 px style width
        // with a 40 px exclusion gives 260 px; the height is then forced to wrap content, so any
        // style height is ignored.
        dimensions.width -= toExclude.width
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Campaign Dimension: $dimensions"
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : toExclude: $toExclude"
        }
        dimensions.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val padding = transformPadding(style.padding, widgetBuilderMeta.viewCreationMeta.deviceDimensions)
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Padding: $padding"
        }
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Final Dimensions: $dimensions"
        }
        val layoutParams = LinearLayout.LayoutParams(
            dimensions.width,
            dimensions.height
        )

        // Layout gravity is set on the params, and margins are then added to the same params
        // before they are attached to the view.
        setLayoutGravity(layoutParams, parentOrientation, style)

        val newMargin =
            transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, style.margin)
        layoutParams.setMargins(newMargin.left, newMargin.top, newMargin.right, newMargin.bottom)
        textView.layoutParams = layoutParams

        val backgroundDrawable = GradientDrawable()
        val backgroundInfo = style.background
        // A fill colour is set only when the style gives a background colour, and a border only
        // when the style has one.
        if (backgroundInfo?.color != null) {
            backgroundDrawable.setColor(getColor(backgroundInfo.color))
        }
        if (style.border != null) {
            getBorder(style.border, backgroundDrawable, widgetBuilderMeta.densityScale)
        }

        applyBackgroundToView(textView, backgroundDrawable)
        // An explicit alignment is combined with CENTER. With no alignment, the text is centred
        // unless the template is NON_INTRUSIVE, while feedback text is centred in every template.
        // Otherwise the gravity stays at the default.
        val gravity = viewAlignmentToGravity(style.textAlignment)
        if (gravity != null) {
            textView.gravity = Gravity.CENTER or gravity
        } else if (widgetBuilderMeta.payload.templateType != "NON_INTRUSIVE" || widget.viewType == ViewType.FEEDBACK_TEXT) {
            textView.gravity = Gravity.CENTER
        }

        textView.visibility = style.visibility.toViewVisibility()

        // A maxLines of -1 leaves the line count unlimited; any other value caps the lines and
        // ends overflowing text with an ellipsis.
        if (style.maxLines != -1) {
            textView.maxLines = style.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        if (style.focusedStateStyle != null) {
            updateStartFocusView(textView)
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return textView
    }
}
