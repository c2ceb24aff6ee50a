package com.moengage.inapp.internal.engine.utils

import com.moengage.absent
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.Margin
import com.moengage.inapp.internal.model.style.Padding

/** Compile-only stand-ins for the in-app messages SDK's dimension helpers (see com/moengage/Absent.kt). */
fun getViewDimensionsFromPercentage(viewDimension: ViewDimension, style: InAppStyle): ViewDimension = absent()

@JvmName("percentageOf")
fun ViewDimension.getViewDimensionsFromPercentage(style: InAppStyle): ViewDimension = absent()

fun getFullScreenViewDimension(viewCreationMeta: ViewCreationMeta, style: InAppStyle): ViewDimension = absent()

@JvmName("fullScreenOf")
fun ViewCreationMeta.getFullScreenViewDimension(style: InAppStyle): ViewDimension = absent()

fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing = absent()

fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing = absent()

fun transformViewDimension(dimension: Double, containerDimension: Int): Int = absent()

fun getPrimaryContainerStyle(payload: NativeCampaignPayload): ContainerStyle = absent()

fun getStyleDimensionsToExclude(container: InAppContainer, toExclude: ViewDimension, densityScale: Float): ViewDimension =
    absent()
