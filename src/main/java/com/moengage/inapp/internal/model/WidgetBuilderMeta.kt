package com.moengage.inapp.internal.model

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder

/**
 * Public data class with internal properties, so only this module reads them.
 */
data class WidgetBuilderMeta(
    internal val context: Context,
    internal val sdkInstance: SdkInstance,
    internal val payload: NativeCampaignPayload,
    internal val densityScale: Float,
    internal val viewCreationMeta: ViewCreationMeta
) {
    /** The builder of the campaign's resizeable media, whose controllers resize the nudge; null until one is built. */
    internal var resizeableNudgeBuilder: ResizeableNudgeBuilder? = null
}
