package com.moengage.inapp.internal.model

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.enums.InAppPosition
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.InAppStyle

/** Compile-only stand-ins for the in-app messages SDK's campaign models (see com/moengage/Absent.kt). */
abstract class CampaignPayload

class NativeCampaignPayload(
    val campaignId: String, val templateType: String, val primaryContainer: InAppContainer,
    val position: InAppPosition, val alignment: ViewAlignment
) : CampaignPayload()

open class InAppWidgetBase(val id: Int)

class InAppContainer(id: Int, val style: InAppStyle, val orientation: Orientation, val widgets: List<Widget>) :
    InAppWidgetBase(id)

class InAppWidget(
    id: Int, val viewType: ViewType, val component: InAppComponent, val actions: List<Action>,
    val nextFocusNavigation: NextFocusNavigation?
) : InAppWidgetBase(id)

class Widget(val type: WidgetType, val inAppWidget: InAppWidgetBase)

open class InAppComponent(val style: InAppStyle, val content: String?)

open class Action

class RatingChangeAction(val actions: List<Action>) : Action()

class NextFocusNavigation

class MediaMeta(val dimension: ViewDimension, val hasAudio: Boolean)

class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

class ViewCreationMeta(val deviceDimensions: ViewDimension, val statusBarHeight: Int)

class Border(val radius: Double, val width: Double, val color: Color?)

class Color
