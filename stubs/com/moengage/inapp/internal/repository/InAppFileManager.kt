package com.moengage.inapp.internal.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import java.io.File

/**
 * Stand-in for the in-app messages SDK's media file manager: a campaign keeps its media in the app's files, in
 * inapp/<campaign id>/, each under the last path segment of its URL; media that isn't kept there is not found.
 */
class InAppFileManager(private val context: Context, private val sdkInstance: SdkInstance) {
    private val tag = "InApp_8.7.0_InAppFileManager"

    fun getVideoFromUrl(url: String, campaignId: String): Uri? = getFile(url, campaignId)?.let { Uri.fromFile(it) }

    fun getImageFromUrl(context: Context, url: String, campaignId: String): Bitmap? =
        getFile(url, campaignId)?.let { BitmapFactory.decodeFile(it.path) }

    fun getGifFromUrl(url: String, campaignId: String): File? = getFile(url, campaignId)

    private fun getFile(url: String, campaignId: String): File? {
        val file = File(context.filesDir, "inapp/$campaignId/${Uri.parse(url).lastPathSegment}")
        if (file.isFile) return file
        sdkInstance.logger.log(LogLevel.ERROR) { "$tag getFile() : $url is not kept for campaign $campaignId" }
        return null
    }
}
