package com.moengage.inapp.internal.model.customrating

import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.style.InAppStyle

/** Compile-only stand-ins for the in-app messages SDK's custom rating models (see com/moengage/Absent.kt). */
class CustomRatingComponent(style: InAppStyle, content: String?, val ratingIcons: Map<Int, RatingIcon>) :
    InAppComponent(style, content)

class RatingIcon(val description: String)
