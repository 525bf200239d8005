/*
 * Builds configured GradientDrawable instances from one call with defaults, covering shape, fill,
 * per-corner or uniform radii, an optional stroke, vertical padding and an optional linear
 * gradient whose direction comes from an angle.
 */
package com.zennetix.sportsdk.view

import android.graphics.drawable.GradientDrawable
import android.os.Build

fun getGradientDrawable(
    shape: Int = GradientDrawable.RECTANGLE,
    color: Int,
    strokeColor: Int? = null,
    cornerRadius: Float = 0f,
    topRight: Float = 0f,
    topLeft: Float = 0f,
    bottomLeft: Float = 0f,
    bottomRight: Float = 0f,
    padding: Float = 0f,
    angle: Int = 0,
    gradientColors: List<Int> = emptyList(),
    strokeWidth: Int = 0
): GradientDrawable =
    GradientDrawable().apply {
        setShape(shape)
        setColor(color)
        // A positive cornerRadius wins; otherwise radii go in x/y pairs ordered top-left,
        // top-right, bottom-right, bottom-left, with x equal to y so each corner is circular.
        if (cornerRadius > 0) {
            this.cornerRadius = cornerRadius
        } else {
            cornerRadii = floatArrayOf(
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft
            )
        }
        // A stroke is added only when strokeColor is given; strokeWidth defaults to 0.
        strokeColor?.let { setStroke(strokeWidth, strokeColor) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            // GradientDrawable.setPadding exists only from API 29, and only top and bottom padding
            // are set.
            setPadding(0, padding.toInt(), 0, padding.toInt())

        if (gradientColors.isNotEmpty()) {
            orientation = angleToOrientation(angle)
            colors = gradientColors.toIntArray()
        }
    }

/**
 * Maps multiples of 45 degrees, counterclockwise from left-to-right, to orientations: 90 gives
 * BOTTOM_TOP. Other values, such as 30 or 360, fall back to LEFT_RIGHT.
 */
fun angleToOrientation(angle: Int) =
    when (angle) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
