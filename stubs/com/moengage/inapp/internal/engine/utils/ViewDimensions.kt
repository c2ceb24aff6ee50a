package com.moengage.inapp.internal.engine.utils

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.Margin
import com.moengage.inapp.internal.model.style.Padding

/** Stand-ins for the in-app messages SDK's dimension helpers: a style's sizes are percentages of a dimension. */
fun getViewDimensionsFromPercentage(viewDimension: ViewDimension, style: InAppStyle): ViewDimension =
    ViewDimension(transformViewDimension(style.width, viewDimension.width), transformViewDimension(style.height, viewDimension.height))

@JvmName("percentageOf")
fun ViewDimension.getViewDimensionsFromPercentage(style: InAppStyle): ViewDimension = getViewDimensionsFromPercentage(this, style)

/** The screen below the status bar. */
fun getFullScreenViewDimension(viewCreationMeta: ViewCreationMeta, style: InAppStyle): ViewDimension =
    ViewDimension(viewCreationMeta.deviceDimensions.width, viewCreationMeta.deviceDimensions.height - viewCreationMeta.statusBarHeight)

@JvmName("fullScreenOf")
fun ViewCreationMeta.getFullScreenViewDimension(style: InAppStyle): ViewDimension = getFullScreenViewDimension(this, style)

fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing = Spacing(
    transformViewDimension(margin.left, viewDimension.width), transformViewDimension(margin.right, viewDimension.width),
    transformViewDimension(margin.top, viewDimension.height), transformViewDimension(margin.bottom, viewDimension.height)
)

fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing = Spacing(
    transformViewDimension(padding.left, viewDimension.width), transformViewDimension(padding.right, viewDimension.width),
    transformViewDimension(padding.top, viewDimension.height), transformViewDimension(padding.bottom, viewDimension.height)
)

/** [dimension] percent of [containerDimension]. */
fun transformViewDimension(dimension: Double, containerDimension: Int): Int = (dimension * containerDimension / 100).toInt()

fun getPrimaryContainerStyle(payload: NativeCampaignPayload): ContainerStyle = payload.primaryContainer.style as ContainerStyle

/** [toExclude] grown by the container's border on both sides. */
fun getStyleDimensionsToExclude(container: InAppContainer, toExclude: ViewDimension, densityScale: Float): ViewDimension {
    val borders = (2 * ((container.style as ContainerStyle).border?.width ?: 0.0) * densityScale).toInt()
    return ViewDimension(toExclude.width + borders, toExclude.height + borders)
}
