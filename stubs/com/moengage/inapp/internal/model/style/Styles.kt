package com.moengage.inapp.internal.model.style

import android.view.View
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment

/**
 * Stand-ins for the in-app messages SDK's style models: width, height, margins and paddings are percentages of
 * the device's size (a height of 0 wraps the content).
 */
open class InAppStyle(
    val width: Double, val height: Double, val margin: Margin = Margin(0.0, 0.0, 0.0, 0.0),
    val padding: Padding = Padding(0.0, 0.0, 0.0, 0.0), val display: Boolean = true, val isFocusable: Boolean = false
) {
    constructor(style: InAppStyle) : this(style.width, style.height, style.margin, style.padding, style.display, style.isFocusable)
}

class ContainerStyle(
    style: InAppStyle, val border: Border? = null, val background: Background? = null, val animation: Animation? = null,
    val displaySize: DisplaySize? = null, val contentAlignment: ViewAlignment = ViewAlignment.NONE
) : InAppStyle(style)

class CloseStyle(style: InAppStyle, val position: ClosePosition) : InAppStyle(style)

/** A focused text takes the font of its [focusedStateStyle]. */
class TextStyle(
    style: InAppStyle, val font: Font, val background: Background? = null, val border: Border? = null,
    val textAlignment: ViewAlignment = ViewAlignment.NONE, val visibility: Visibility = Visibility.VISIBLE,
    val maxLines: Int = -1, val focusedStateStyle: TextStyle? = null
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

class Padding(val left: Double, val right: Double, val top: Double, val bottom: Double)

class Background(val color: Color?, val content: String? = null)

/** [entry] is an anim resource id, -1 for none. */
class Animation(val entry: Int)

class Font(val size: Float, val name: String, val color: Color)

enum class Visibility(private val viewVisibility: Int) {
    VISIBLE(View.VISIBLE), INVISIBLE(View.INVISIBLE), GONE(View.GONE);

    fun toViewVisibility(): Int = viewVisibility
}
