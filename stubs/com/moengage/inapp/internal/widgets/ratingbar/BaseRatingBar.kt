package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.RatingBar
import com.moengage.inapp.internal.model.customrating.RatingIcon
import com.moengage.inapp.internal.model.enums.RatingType

/** Stand-ins for the in-app messages SDK's rating bars. */
open class BaseRatingBar(context: Context) : RatingBar(context)

/** Stars in the given colour. */
class MoERatingBar(context: Context) : BaseRatingBar(context) {
    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}

/** Each rating's icon stands in its place; those up to the chosen rating are dark, the rest light. */
class MoECustomRatingBar(context: Context, ratingType: RatingType) : BaseRatingBar(context) {
    private var ratingIcons = emptyMap<Int, RatingIcon>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setRatingIcons(ratingIcons: Map<Int, RatingIcon>) {
        this.ratingIcons = ratingIcons
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val slot = width.toFloat() / numStars
        paint.textSize = height / 2f
        for (value in 1..numStars) {
            paint.color = if (value <= rating) Color.DKGRAY else Color.LTGRAY
            canvas.drawText(ratingIcons[value]?.description ?: "", slot * (value - 0.5f), height * 0.7f, paint)
        }
    }
}
