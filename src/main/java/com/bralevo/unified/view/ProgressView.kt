/*
 * Shows the current percentage as centered text with a percent sign to its right, drawn only when
 * not indeterminate. Progress is clamped to 0..100 and each change redraws.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

class ProgressView : AbstractProgressView {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun drawProgress(canvas: Canvas) {
        if (!isIndeterminate) {
            val bounds = Rect()
            val boundsPercent = Rect()
            val progressText = progress.toString()

            textPaintDigits.getTextBounds(progressText, 0, progressText.length, bounds)
            textPaintPercent.getTextBounds(" %", 0, 1, boundsPercent)
            // The text is centered horizontally and moved down by half its measured height, so it
            // sits near the vertical middle.
            canvas.drawText(progressText,
                    width / 2f,
                    (height / 2).toFloat() + bounds.height() / 2f, textPaintDigits)
            canvas.drawText(" %", (width / 2).toFloat() + bounds.width() / 2f, height / 2f, textPaintPercent)
        }
    }

    override var progress: Int = 0
        set(value) {
            // Example: 150 is stored as 100 and -5 as 0.
            var prg = value
            if (prg < 0) {
                prg = 0
            }
            if (prg > 100) {
                prg = 100
            }
            field = prg
            invalidate()
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)
}
