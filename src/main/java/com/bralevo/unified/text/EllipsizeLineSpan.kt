/*
 * Shortens a text run to fit the drawn area, ending it with an ellipsis when it would overflow.
 * drawBackground records the canvas clip's left and right edges, getSize reports their difference
 * as the run's width, and draw cuts the text at layoutRight. Until drawBackground has run, both
 * fields are 0, so getSize returns 0.
 */
package com.bralevo.unified.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.text.style.ReplacementSpan
import kotlin.math.ceil

class EllipsizeLineSpan : ReplacementSpan(), LineBackgroundSpan {
    var layoutLeft = 0
    var layoutRight = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val availableSpace = layoutRight - x

        val lineWidth = ceil(paint.measureText(text, start, end))

        // Text that ends exactly at layoutRight takes the ellipsis branch.
        if (lineWidth + x < layoutRight) {
            canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        } else {
            val ellipsizeWidth = paint.measureText(ELLIPSIZE)
            // With x 20, layoutRight 200 and a 10 px ellipsis, breakText counts the characters
            // that fit in 170 px, and the ellipsis is drawn right after their measured width.
            val availableSpaceToDraw = availableSpace - ellipsizeWidth
            val maxEnd = paint.breakText(text, start, end, true, availableSpaceToDraw, null)
            val realEnd = start + maxEnd
            canvas.drawText(text ?: "", start, realEnd, x, y.toFloat(), paint)
            val breakLineWidth = paint.measureText(text, start, realEnd)
            canvas.drawText(ELLIPSIZE, x + breakLineWidth, y.toFloat(), paint)
        }
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        val clipBounds = Rect()
        canvas.getClipBounds(clipBounds)
        layoutLeft = clipBounds.left
        layoutRight = clipBounds.right
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return layoutRight - layoutLeft
    }

    companion object {
        private const val ELLIPSIZE = "\u2026"
    }
}
