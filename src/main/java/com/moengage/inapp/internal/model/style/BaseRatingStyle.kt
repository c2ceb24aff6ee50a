/*
 * Adds an optional border, a real height and a rating count to an existing in-app style.
 */
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Border

internal open class BaseRatingStyle(
    inAppStyle: InAppStyle,
    val border: Border?,
    val realHeight: Double,
    val numberOfRatings: Int
) : InAppStyle(inAppStyle)
