package com.moengage.core.internal.cards

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/**
 * Stand-in for the in-app messages SDK's hand-off to its cards module, which the app doesn't bundle: the
 * identified user is logged as handed on, and no module takes it.
 */
object CardManager {
    fun onUserIdentified(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "Core_CardManager onUserIdentified() : cards module not present" }
    }
}
