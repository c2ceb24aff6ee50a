package com.moengage.inapp.internal

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.view.View
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Action
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.CampaignPayload

/**
 * Compile-only stand-ins for the in-app messages SDK's module state, controllers, action handler
 * and image loading (see com/moengage/Absent.kt).
 */
interface TriggeredInAppHandler { val tag: String }

class ActionHandler(activity: Activity, sdkInstance: SdkInstance) {
    fun onActionPerformed(view: View, action: Action, payload: CampaignPayload) {}
}

object InAppModuleManager {
    val activity: Activity? get() = absent()
}

object InAppInstanceProvider {
    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController = absent()

    fun getDeliveryLoggerForInstance(sdkInstance: SdkInstance): DeliveryLogger = absent()
}

interface InAppController { val viewHandler: ViewHandler }

interface ViewHandler {
    fun dismissInApp(context: Context, inAppConfigMeta: InAppConfigMeta, view: View)
}

interface DeliveryLogger {
    fun updateStatForCampaign(payload: CampaignPayload, statName: String)
}

class InAppConfigMeta

fun CampaignPayload.toInAppConfigMeta(sdkInstance: SdkInstance): InAppConfigMeta = absent()

fun hasRequiredGlideClasses(): Boolean = absent()

fun loadImage(
    context: Context, sdkInstance: SdkInstance, imageView: ImageView, src: Any, border: Border?,
    densityScale: Float, isGif: Boolean
) {}
