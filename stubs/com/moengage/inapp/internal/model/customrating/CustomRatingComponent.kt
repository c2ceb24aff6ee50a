package com.moengage.inapp.internal.model.customrating

import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.style.InAppStyle

/** Stand-ins for the in-app messages SDK's custom rating models: each rating value has its icon, with its description. */
class CustomRatingComponent(style: InAppStyle, content: String?, val ratingIcons: Map<Int, RatingIcon>) :
    InAppComponent(style, content)

class RatingIcon(val description: String)
