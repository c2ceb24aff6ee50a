package com.moengage.inapp.internal.engine

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.Action
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.NextFocusNavigation
import com.moengage.inapp.internal.model.RatingChangeAction
import com.moengage.inapp.internal.model.SetTextAction
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.InAppPosition
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.TextStyle
import com.moengage.inapp.internal.toInAppConfigMeta

/** Stand-ins for the in-app messages SDK's view engine base and its view helpers. */
abstract class BaseViewEngine(val context: Context, payload: CampaignPayload, val viewCreationMeta: ViewCreationMeta) {
    abstract fun createInApp(): View?
}

/** A click on [view] performs its actions on the shown [inAppView], with the current activity. */
fun addAction(sdkInstance: SdkInstance, view: View, actions: List<Action>, inAppView: View, payload: NativeCampaignPayload) {
    if (actions.isEmpty()) return
    view.setOnClickListener {
        val activity = InAppModuleManager.activity ?: return@setOnClickListener
        val handler = ActionHandler(activity, sdkInstance)
        actions.forEach { handler.onActionPerformed(inAppView, it, payload) }
    }
}

fun addNextFocusToTheView(sdkInstance: SdkInstance, view: View, nextFocusNavigation: NextFocusNavigation?) {
    if (nextFocusNavigation == null) return
    view.nextFocusUpId = nextFocusNavigation.up + 30000
    view.nextFocusRightId = nextFocusNavigation.right + 30000
    view.nextFocusDownId = nextFocusNavigation.down + 30000
    view.nextFocusLeftId = nextFocusNavigation.left + 30000
}

/** The back key on [view] dismisses the in-app. */
fun setOnKeyListener(context: Context, sdkInstance: SdkInstance, view: View, inAppView: View, inAppPayload: NativeCampaignPayload) {
    view.setOnKeyListener { _, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
        if (event.action == KeyEvent.ACTION_UP) {
            InAppInstanceProvider.getControllerForInstance(sdkInstance).viewHandler
                .dismissInApp(context, inAppPayload.toInAppConfigMeta(sdkInstance), inAppView)
        }
        true
    }
}

fun updateTextSizeOnFocusChange(sdkInstance: SdkInstance, view: View, inAppWidget: InAppWidget, hasFocus: Boolean) {
    val style = inAppWidget.component.style as? TextStyle ?: return
    (view as? TextView)?.textSize = (if (hasFocus) style.focusedStateStyle?.font else null)?.size ?: style.font.size
}

fun getFontColorStateList(sdkInstance: SdkInstance, style: TextStyle): ColorStateList {
    val color = getColor(style.font.color)
    val focused = style.focusedStateStyle ?: return ColorStateList.valueOf(color)
    return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(getColor(focused.font.color), color))
}

fun viewAlignmentToGravity(alignment: ViewAlignment): Int? = when (alignment) {
    ViewAlignment.NONE -> null
    ViewAlignment.START -> Gravity.START
    ViewAlignment.CENTER -> Gravity.CENTER
    ViewAlignment.END -> Gravity.END
    ViewAlignment.TOP -> Gravity.TOP
    ViewAlignment.BOTTOM -> Gravity.BOTTOM
}

fun generateBitmapFromRes(sdkInstance: SdkInstance, context: Context, resId: Int): Bitmap? =
    BitmapFactory.decodeResource(context.resources, resId)

fun getScaledBitmap(bitmap: Bitmap, dimension: ViewDimension): Bitmap =
    Bitmap.createScaledBitmap(bitmap, dimension.width, dimension.height, true)

fun List<Action>.filterRatingChangeActionFromList(): RatingChangeAction? = filterIsInstance<RatingChangeAction>().firstOrNull()

fun List<Action>.addContentToSetTextAction(content: String) = filterIsInstance<SetTextAction>().forEach { it.content = content }

/** [view] takes the focus, and the back key on it dismisses the in-app. */
fun handleBackPress(sdkInstance: SdkInstance, context: Context, view: View, inAppView: View, payload: NativeCampaignPayload) {
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    setOnKeyListener(context, sdkInstance, view, inAppView, payload)
}

/** Places the pop-up [container] in the primary container. */
fun alignContainer(sdkInstance: SdkInstance, container: RelativeLayout, alignment: ViewAlignment) {
    val rule = when (alignment) {
        ViewAlignment.NONE -> return
        ViewAlignment.START -> RelativeLayout.ALIGN_PARENT_START
        ViewAlignment.CENTER -> RelativeLayout.CENTER_IN_PARENT
        ViewAlignment.END -> RelativeLayout.ALIGN_PARENT_END
        ViewAlignment.TOP -> RelativeLayout.ALIGN_PARENT_TOP
        ViewAlignment.BOTTOM -> RelativeLayout.ALIGN_PARENT_BOTTOM
    }
    (container.layoutParams as RelativeLayout.LayoutParams).addRule(rule)
}

fun setContainerGravity(container: LinearLayout, alignment: ViewAlignment) {
    viewAlignmentToGravity(alignment)?.let { container.gravity = it }
}

fun addMarginToLayoutParams(layoutParams: LinearLayout.LayoutParams, style: InAppStyle, viewDimension: ViewDimension) {
    val margin = transformMargin(viewDimension, style.margin)
    layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
}

/** Adds [padding] on every side. */
fun updateContainerPaddingIfRequired(padding: Int, container: RelativeLayout) {
    if (padding <= 0) return
    container.setPadding(
        container.paddingLeft + padding, container.paddingTop + padding,
        container.paddingRight + padding, container.paddingBottom + padding
    )
}

fun updateStatForCampaign(payload: NativeCampaignPayload, statName: String, sdkInstance: SdkInstance) =
    InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance).updateStatForCampaign(payload, statName)

fun getColor(color: Color): Int =
    android.graphics.Color.argb((color.alpha * 255).toInt(), color.red, color.green, color.blue)

@JvmName("colorOf")
fun Color.getColor(): Int = getColor(this)

fun getBorder(border: Border, densityScale: Float): GradientDrawable = GradientDrawable().also { getBorder(border, it, densityScale) }

/** Rounds [drawable]'s corners and strokes it with the border's width and colour, both scaled by [densityScale]. */
fun getBorder(border: Border, drawable: GradientDrawable, densityScale: Float) {
    drawable.cornerRadius = (border.radius * densityScale).toFloat()
    if (border.width > 0) {
        drawable.setStroke((border.width * densityScale).toInt(), border.color?.getColor() ?: android.graphics.Color.TRANSPARENT)
    }
}

@JvmName("borderOf")
fun Border.getBorder(drawable: GradientDrawable, densityScale: Float) = getBorder(this, drawable, densityScale)

fun applyBackgroundToView(view: View, drawable: Drawable) {
    view.background = drawable
}

@JvmName("backgroundOf")
fun View.applyBackgroundToView(drawable: Drawable) = applyBackgroundToView(this, drawable)

/** Centres the view across its parent's orientation. */
fun setLayoutGravity(layoutParams: ViewGroup.LayoutParams, orientation: Orientation, style: InAppStyle) {
    val gravity = if (orientation == Orientation.HORIZONTAL) Gravity.CENTER_VERTICAL else Gravity.CENTER_HORIZONTAL
    when (layoutParams) {
        is LinearLayout.LayoutParams -> layoutParams.gravity = gravity
        is FrameLayout.LayoutParams -> layoutParams.gravity = gravity
    }
}

@JvmName("gravityOf")
fun LinearLayout.LayoutParams.setLayoutGravity(orientation: Orientation, style: InAppStyle) = setLayoutGravity(this, orientation, style)

/** A nudge sits centred at the top or the bottom of the screen. */
fun setLayoutGravity(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or if (position == InAppPosition.TOP) Gravity.TOP else Gravity.BOTTOM
}
