package com.moengage.inapp.internal.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance
import java.io.File

/** Compile-only stand-in for the in-app messages SDK's media file manager (see com/moengage/Absent.kt). */
class InAppFileManager(context: Context, sdkInstance: SdkInstance) {
    fun getVideoFromUrl(url: String, campaignId: String): Uri? = absent()

    fun getImageFromUrl(context: Context, url: String, campaignId: String): Bitmap? = absent()

    fun getGifFromUrl(url: String, campaignId: String): File? = absent()
}
