/*
 * Glide bitmap transformation that clips an image to a rounded rectangle and strokes a border over
 * it. The Border's radius and width are scaled by densityScale. A new ARGB_8888 bitmap of the
 * source size is drawn in three steps: a white rounded mask, the source bitmap composited into
 * that mask, then the border stroke. The cache key includes the border values and the scale, so
 * each distinct combination is cached separately.
 */
package com.moengage.inapp.internal.engine.builder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.model.Border
import java.security.MessageDigest

class BorderTransformation(val border: Border?, private val densityScale: Float) : BitmapTransformation() {

    /**
     * The result keeps the source bitmap's dimensions and is created directly rather than taken
     * from the pool.
     */
    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return addBorderToImage(bitmap, border, densityScale)
    }

    private fun addBorderToImage(bitmap: Bitmap, border: Border?, densityScale: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Example: radius 8 with densityScale 2.0 gives a 16-pixel corner radius.
        val borderRadius = (border?.radius ?: 0.0) * densityScale.toDouble()
        val borderWidth = (border?.width ?: 0.0) * densityScale.toDouble()
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val src = RectF(rect)
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL

        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(src, borderRadius.toFloat(), borderRadius.toFloat(), paint)
        // SRC_IN keeps bitmap pixels only where the white mask was drawn, so the corners outside
        // the rounded rectangle stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        // With no border the stroke is transparent and 0 wide, so only the rounding shows.
        paint.color = border?.color?.getColor() ?: Color.TRANSPARENT
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        // The stroke is centred on the bitmap's edge, so the outer half of the border width falls
        // outside the bitmap and is clipped.
        canvas.drawRoundRect(src, borderRadius.toFloat(), borderRadius.toFloat(), paint)

        return output
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The border and the density scale shape the output, so each set of values is cached apart.
        messageDigest.update("BorderTransformation ${border?.radius} ${border?.width} ${border?.color?.getColor()} $densityScale".toByteArray())
    }
}
