package com.bralevo.unified.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws [target] scaled to cover the bounds while keeping its aspect ratio, centred and clipped to
 * the bounds (like ImageView's CENTER_CROP).
 */
class CenterCropDrawable(private val target: Drawable) : Drawable() {

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val width = target.intrinsicWidth
        val height = target.intrinsicHeight
        if (width <= 0 || height <= 0) {
            target.bounds = bounds
            return
        }
        val scale = max(bounds.width().toFloat() / width, bounds.height().toFloat() / height)
        val scaledWidth = (width * scale).roundToInt()
        val scaledHeight = (height * scale).roundToInt()
        val left = bounds.left + (bounds.width() - scaledWidth) / 2
        val top = bounds.top + (bounds.height() - scaledHeight) / 2
        target.setBounds(left, top, left + scaledWidth, top + scaledHeight)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(bounds)
        target.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        target.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        target.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = target.opacity
}
