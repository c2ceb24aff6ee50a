package com.moengage.core.internal.utils

import android.content.Context
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance

/** Compile-only stand-ins for the in-app messages SDK's core utilities (see com/moengage/Absent.kt). */
object CoreUtils {
    fun isGif(url: String): Boolean = absent()

    fun postOnMainThread(block: () -> Unit) {}

    fun isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean = absent()

    fun isUserRegistered(context: Context, sdkInstance: SdkInstance): Boolean = absent()
}

fun currentMillis(): Long = absent()

fun getDayOfTheWeek(): String = absent()

fun getTimeOfTheDay(): String = absent()
