package com.moengage.inapp.internal.engine

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.Action
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.NextFocusNavigation
import com.moengage.inapp.internal.model.RatingChangeAction
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.enums.InAppPosition
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.TextStyle

/**
 * Compile-only stand-ins for the in-app messages SDK's view engine base and its view helpers (see
 * com/moengage/Absent.kt).
 */
abstract class BaseViewEngine(val context: Context, payload: CampaignPayload, val viewCreationMeta: ViewCreationMeta) {
    abstract fun createInApp(): View?
}

fun addAction(sdkInstance: SdkInstance, view: View, actions: List<Action>, inAppView: View, payload: NativeCampaignPayload) {}

fun addNextFocusToTheView(sdkInstance: SdkInstance, view: View, nextFocusNavigation: NextFocusNavigation?) {}

fun setOnKeyListener(context: Context, sdkInstance: SdkInstance, view: View, inAppView: View, inAppPayload: NativeCampaignPayload) {}

fun updateTextSizeOnFocusChange(sdkInstance: SdkInstance, view: View, inAppWidget: InAppWidget, hasFocus: Boolean) {}

fun getFontColorStateList(sdkInstance: SdkInstance, style: TextStyle): ColorStateList = absent()

fun viewAlignmentToGravity(alignment: ViewAlignment): Int? = absent()

fun generateBitmapFromRes(sdkInstance: SdkInstance, context: Context, resId: Int): Bitmap? = absent()

fun getScaledBitmap(bitmap: Bitmap, dimension: ViewDimension): Bitmap = absent()

fun List<Action>.filterRatingChangeActionFromList(): RatingChangeAction? = absent()

fun List<Action>.addContentToSetTextAction(content: String) {}

fun handleBackPress(sdkInstance: SdkInstance, context: Context, view: View, inAppView: View, payload: NativeCampaignPayload) {}

fun alignContainer(sdkInstance: SdkInstance, container: RelativeLayout, alignment: ViewAlignment) {}

fun setContainerGravity(container: LinearLayout, alignment: ViewAlignment) {}

fun addMarginToLayoutParams(layoutParams: LinearLayout.LayoutParams, style: InAppStyle, viewDimension: ViewDimension) {}

fun updateContainerPaddingIfRequired(padding: Int, container: RelativeLayout) {}

fun updateStatForCampaign(payload: NativeCampaignPayload, statName: String, sdkInstance: SdkInstance) {}

fun getColor(color: Color): Int = absent()

@JvmName("colorOf")
fun Color.getColor(): Int = absent()

fun getBorder(border: Border, densityScale: Float): GradientDrawable = absent()

fun getBorder(border: Border, drawable: GradientDrawable, densityScale: Float) {}

@JvmName("borderOf")
fun Border.getBorder(drawable: GradientDrawable, densityScale: Float) {}

fun applyBackgroundToView(view: View, drawable: Drawable) {}

@JvmName("backgroundOf")
fun View.applyBackgroundToView(drawable: Drawable) {}

fun setLayoutGravity(layoutParams: ViewGroup.LayoutParams, orientation: Orientation, style: InAppStyle) {}

@JvmName("gravityOf")
fun LinearLayout.LayoutParams.setLayoutGravity(orientation: Orientation, style: InAppStyle) {}

fun setLayoutGravity(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {}
