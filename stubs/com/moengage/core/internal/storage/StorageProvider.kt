package com.moengage.core.internal.storage

import android.content.Context
import android.content.SharedPreferences

/** Stand-ins for the in-app messages SDK's storage: its state is kept in the app's shared preferences "sdk_core". */
object StorageProvider {
    fun getCommonStorageHelper(): CommonStorageHelper = CommonStorageHelper
}

object CommonStorageHelper {
    /** True until the SDK keeps that the app has been opened. */
    fun getIsFirstAppOpen(context: Context): Boolean = sdkPreferences(context).getBoolean("is_first_app_open", true)
}

fun sdkPreferences(context: Context): SharedPreferences = context.getSharedPreferences("sdk_core", Context.MODE_PRIVATE)
