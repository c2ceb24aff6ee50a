package com.moengage.core.internal.storage

import android.content.Context
import com.moengage.absent

/** Compile-only stand-ins for the in-app messages SDK's storage (see com/moengage/Absent.kt). */
object StorageProvider {
    fun getCommonStorageHelper(): CommonStorageHelper = absent()
}

interface CommonStorageHelper {
    fun getIsFirstAppOpen(context: Context): Boolean
}
