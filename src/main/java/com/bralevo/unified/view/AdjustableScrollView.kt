/*
 * Caps this scroll view's height at a fraction of the display height by measuring twice.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class AdjustableScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var maxHeightPercent: Float = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val display = display
        val size = Point()
        display.getSize(size)
        var height = heightMeasureSpec
        // With a 2000 px display and maxHeightPercent 0.5, a first height of 1400 exceeds 1000, so
        // the view is remeasured at exactly 1000.
        if (measuredHeight > size.y * maxHeightPercent)
            height = MeasureSpec.makeMeasureSpec((size.y * maxHeightPercent).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }
}
