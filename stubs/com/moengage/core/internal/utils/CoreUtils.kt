package com.moengage.core.internal.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.sdkPreferences
import java.util.Calendar
import java.util.Locale

/**
 * Stand-ins for the in-app messages SDK's core utilities. Whether the SDK is enabled and the user registered is
 * kept in the SDK's storage (enabled until it is turned off, unregistered until a registration is kept).
 */
object CoreUtils {
    fun isGif(url: String): Boolean = url.substringBefore('?').endsWith(".gif", ignoreCase = true)

    fun postOnMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean =
        sdkPreferences(context).getBoolean("is_sdk_enabled", true)

    fun isUserRegistered(context: Context, sdkInstance: SdkInstance): Boolean =
        sdkPreferences(context).getBoolean("is_user_registered", false)
}

fun currentMillis(): Long = System.currentTimeMillis()

/** The day of the week in English, such as "Monday". */
fun getDayOfTheWeek(): String = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH)!!

/** Morning from 5 to 11 o'clock, afternoon to 16, evening to 20, night the rest. */
fun getTimeOfTheDay(): String = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
    in 5..11 -> "Morning"
    in 12..16 -> "Afternoon"
    in 17..20 -> "Evening"
    else -> "Night"
}
