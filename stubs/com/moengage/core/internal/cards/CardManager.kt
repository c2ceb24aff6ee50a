package com.moengage.core.internal.cards

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/** Compile-only stand-in for the in-app messages SDK's cards module (see com/moengage/Absent.kt). */
object CardManager {
    fun onUserIdentified(context: Context, sdkInstance: SdkInstance) {}
}
