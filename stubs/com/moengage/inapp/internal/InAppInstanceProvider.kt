package com.moengage.inapp.internal

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtility
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.engine.builder.BorderTransformation
import com.moengage.inapp.internal.model.Action
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.RatingChangeAction
import com.moengage.inapp.internal.model.SetTextAction

/**
 * Stand-ins for the in-app messages SDK's module state, controllers, action handler and image loading (Glide
 * loads the images, through BorderTransformation).
 */
class TriggeredInAppHandler {
    val tag = "InApp_8.7.0_TriggeredInAppHandler"
}

/** Performs a widget's actions on the shown in-app [view]: a rating change performs its own actions. */
class ActionHandler(private val activity: Activity, private val sdkInstance: SdkInstance) {
    fun onActionPerformed(view: View, action: Action, payload: CampaignPayload) {
        sdkInstance.logger.log { "InApp_8.7.0_ActionHandler onActionPerformed() : $action, campaign ${payload.campaignId}" }
        when (action) {
            is RatingChangeAction -> action.actions.forEach { onActionPerformed(view, it, payload) }
            is SetTextAction -> view.findViewById<TextView>(action.widgetId + 30000)?.text = action.content
        }
    }
}

/** The activity that in-apps are shown on, set by whoever shows them. */
object InAppModuleManager {
    var activity: Activity? = null
}

object InAppInstanceProvider {
    private val controllers = mutableMapOf<SdkInstance, InAppController>()
    private val deliveryLoggers = mutableMapOf<SdkInstance, DeliveryLogger>()

    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController =
        synchronized(controllers) { controllers.getOrPut(sdkInstance) { InAppController(ViewHandler(sdkInstance)) } }

    fun getDeliveryLoggerForInstance(sdkInstance: SdkInstance): DeliveryLogger =
        synchronized(deliveryLoggers) { deliveryLoggers.getOrPut(sdkInstance) { DeliveryLogger() } }
}

class InAppController(val viewHandler: ViewHandler)

class ViewHandler(private val sdkInstance: SdkInstance) {
    /** Takes the in-app [view] off the screen, on the main thread. */
    fun dismissInApp(context: Context, inAppConfigMeta: InAppConfigMeta, view: View) {
        sdkInstance.logger.log { "InApp_8.7.0_ViewHandler dismissInApp() : ${inAppConfigMeta.campaignId}" }
        CoreUtils.postOnMainThread { (view.parent as? ViewGroup)?.removeView(view) }
    }
}

/** Keeps each campaign's delivery stats, in the order they were recorded. */
class DeliveryLogger {
    val campaignStats = mutableMapOf<String, MutableList<String>>()

    fun updateStatForCampaign(payload: CampaignPayload, statName: String) {
        synchronized(campaignStats) { campaignStats.getOrPut(payload.campaignId) { mutableListOf() }.add(statName) }
    }
}

class InAppConfigMeta(val campaignId: String)

fun CampaignPayload.toInAppConfigMeta(sdkInstance: SdkInstance): InAppConfigMeta = InAppConfigMeta(campaignId)

/** Glide, with its GIF decoder. */
fun hasRequiredGlideClasses(): Boolean =
    CoreUtility().verifyClassOnPath(arrayOf("com.bumptech.glide.Glide", "com.bumptech.glide.gifdecoder.GifDecoder"))

/** Loads a Bitmap, or a GIF [File][java.io.File], into [imageView], with the border's corners and stroke. */
fun loadImage(
    context: Context, sdkInstance: SdkInstance, imageView: ImageView, src: Any, border: Border?,
    densityScale: Float, isGif: Boolean
) {
    val transformation = BorderTransformation(border, densityScale)
    if (isGif) {
        Glide.with(context).asGif().load(src).transform(transformation).into(imageView)
    } else {
        Glide.with(context).asBitmap().load(src).transform(transformation).into(imageView)
    }
}
