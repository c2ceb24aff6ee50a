package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment

/** Compile-only stand-ins for the in-app messages SDK's style models (see com/moengage/Absent.kt). */
open class InAppStyle(val display: Boolean, val isFocusable: Boolean, val margin: Margin, val padding: Padding) {
    constructor(style: InAppStyle) : this(style.display, style.isFocusable, style.margin, style.padding)
}

class ContainerStyle(
    style: InAppStyle, val border: Border?, val background: Background?, val animation: Animation?,
    val displaySize: DisplaySize?, val contentAlignment: ViewAlignment
) : InAppStyle(style)

class CloseStyle(style: InAppStyle, val position: ClosePosition) : InAppStyle(style)

class TextStyle(
    style: InAppStyle, val font: Font, val background: Background?, val border: Border?,
    val textAlignment: ViewAlignment, val visibility: Visibility, val maxLines: Int, val focusedStateStyle: InAppStyle?
) : InAppStyle(style)

class ImageStyle(style: InAppStyle, val realWidth: Double, val realHeight: Double, val border: Border) :
    InAppStyle(style)

internal class RatingStyle(
    style: InAppStyle, border: Border?, realHeight: Double, numberOfRatings: Int,
    val isHalfStepAllowed: Boolean, val color: Color
) : BaseRatingStyle(style, border, realHeight, numberOfRatings)

internal class CustomRatingStyle(style: InAppStyle, border: Border?, realHeight: Double, numberOfRatings: Int) :
    BaseRatingStyle(style, border, realHeight, numberOfRatings)

class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

class Padding

class Background(val color: Color?, val content: String?)

class Animation(val entry: Int)

class Font(val size: Float, val name: String)

interface Visibility {
    fun toViewVisibility(): Int
}
