package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar
import com.moengage.inapp.internal.model.customrating.RatingIcon
import com.moengage.inapp.internal.model.enums.RatingType

/** Compile-only stand-ins for the in-app messages SDK's rating bars (see com/moengage/Absent.kt). */
open class BaseRatingBar(context: Context) : RatingBar(context)

class MoERatingBar(context: Context) : BaseRatingBar(context) {
    fun setColor(color: Int) {}
}

class MoECustomRatingBar(context: Context, ratingType: RatingType) : BaseRatingBar(context) {
    fun setRatingIcons(ratingIcons: Map<Int, RatingIcon>) {}
}
