package com.moengage.inapp.internal.model

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.enums.InAppPosition
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.InAppStyle

/**
 * Stand-ins for the in-app messages SDK's campaign models, as its (absent) payload parser makes them: widget ids
 * name the views (id + 30000), sizes and spacings are percentages of the device's size.
 */
abstract class CampaignPayload(val campaignId: String)

class NativeCampaignPayload(
    campaignId: String, val templateType: String, val primaryContainer: InAppContainer,
    val position: InAppPosition, val alignment: ViewAlignment
) : CampaignPayload(campaignId)

open class InAppWidgetBase(val id: Int)

class InAppContainer(id: Int, val style: InAppStyle, val orientation: Orientation, val widgets: List<Widget>) :
    InAppWidgetBase(id)

class InAppWidget(
    id: Int, val viewType: ViewType, val component: InAppComponent, val actions: List<Action> = emptyList(),
    val nextFocusNavigation: NextFocusNavigation? = null
) : InAppWidgetBase(id)

class Widget(val type: WidgetType, val inAppWidget: InAppWidgetBase)

open class InAppComponent(val style: InAppStyle, val content: String?)

open class Action

/** The actions that a rating change performs. */
class RatingChangeAction(val actions: List<Action>) : Action()

/** Sets the text of the widget [widgetId] to the content that it is given. */
class SetTextAction(val widgetId: Int) : Action() {
    var content: String? = null
}

/** The widget ids that focus moves to from this widget. */
class NextFocusNavigation(val up: Int, val right: Int, val down: Int, val left: Int)

class MediaMeta(val dimension: ViewDimension, val hasAudio: Boolean)

class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

class ViewCreationMeta(val deviceDimensions: ViewDimension, val statusBarHeight: Int)

class Border(val radius: Double, val width: Double, val color: Color?)

class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float)
