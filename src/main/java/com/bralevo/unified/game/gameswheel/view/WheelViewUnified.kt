package com.bralevo.unified.game.gameswheel.view

import android.content.Context
import android.util.AttributeSet

/**
 * The games wheel on a screen edge: a strip [setWheelWidth] wide showing the arc of a large wheel
 * whose centre lies beyond the [position] edge (LEFT or RIGHT), so the items run along the edge.
 */
class WheelViewUnified @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    var position: Int = LEFT
        set(value) {
            field = value
            if (width > 0) onSizeChanged(width, height, width, height)
        }

    private var wheelWidth = 0

    fun setWheelWidth(width: Int) {
        wheelWidth = width
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (wheelWidth > 0) setMeasuredDimension(wheelWidth, measuredHeight)
    }

    override fun layoutWheel(width: Int, height: Int) {
        // The selected item, at its largest scale, fills the strip.
        wheelItemRadius = width / 2f / MAX_ITEM_SCALE
        val radius = maxOf(width, height).toFloat()
        wheelBounds.radius = radius
        wheelBounds.centerY = height / 2f
        wheelBounds.centerX = if (position == LEFT) width / 2f - radius else width / 2f + radius
        itemAngle = spacingFor(wheelItemRadius * MAX_ITEM_SCALE, radius)
    }

    private companion object {
        const val MAX_ITEM_SCALE = 1.12f
    }
}
