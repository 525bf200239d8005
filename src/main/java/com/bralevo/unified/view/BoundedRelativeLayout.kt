/*
 * Caps a RelativeLayout's measured width and height at pixel bounds from layout attributes:
 * onMeasure shrinks each incoming spec to its bound before normal measuring runs. A zero bound,
 * the default, leaves that dimension uncapped.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bralevo.unified.R

/**
 * Extends the [RelativeLayout] by adding max width and max height attributes.
 */
class BoundedRelativeLayout : RelativeLayout {
    private val mBoundedWidth: Int
    private val mBoundedHeight: Int

    /**
     * Built in code, both bounds stay zero, so it measures like a plain RelativeLayout.
     */
    constructor(context: Context) : super(context) {
        mBoundedWidth = 0
        mBoundedHeight = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val resultWidth: Int
        // A positive bound below the offered size replaces it and keeps the parent's mode: bound
        // 300 with AT_MOST 500 becomes AT_MOST 300, while a 200 spec passes unchanged.
        if (1 <= mBoundedWidth && mBoundedWidth < widthSize) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            resultWidth = MeasureSpec.makeMeasureSpec(mBoundedWidth, widthMode)
        } else {
            resultWidth = widthMeasureSpec
        }

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val resultHeight: Int
        if (1 <= mBoundedHeight && mBoundedHeight < heightSize) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            resultHeight = MeasureSpec.makeMeasureSpec(mBoundedHeight, heightMode)
        } else {
            resultHeight = heightMeasureSpec
        }

        super.onMeasure(resultWidth, resultHeight)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoundedRelativeLayout)
        mBoundedWidth = typedArray.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_bounded_width, 0)
        mBoundedHeight = typedArray.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_bounded_height, 0)
        // Recycled once both values are read.
        typedArray.recycle()
    }

}
