/*
 * Lays out its visible children in a row, giving each the same width. Each measure pass first
 * measures the visible children against the available width and sorts them by that width. It then
 * measures each one again at a fixed width from `calculateChildWidth`. If the widest child fits in
 * an equal share, every child gets that widest width; otherwise every child gets an equal share of
 * the padded width. Its own width is the exact spec size, or else the sum of the children's
 * widths, margins and padding. `allViews` is filled by `initList`, and the width helpers read it,
 * so `initList` must run first, as `onMeasure` does.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class EqualHorizontalLinearLayout : LinearLayout {
    /**
     * Visible children sorted by measured width, so the last one is the widest.
     */
    lateinit var allViews: List<View>


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Measures the visible children against the parent width, then keeps them sorted by measured width
    fun initList(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children.toMutableList().filter { it.visibility == View.VISIBLE }.forEach {
            measureChild(it, View.MeasureSpec.makeMeasureSpec(getParentMeasuredWidth(widthMeasureSpec), View.MeasureSpec.AT_MOST), heightMeasureSpec)
        }

        allViews = children.toMutableList().filter { it.visibility == View.VISIBLE }.sortedBy { it.measuredWidth }.toMutableList()
    }

    /**
     * With an exact spec the spec size is used; otherwise it falls back to the parent's last
     * measured width.
     */
    fun getParentMeasuredWidth(widthMeasureSpec: Int): Int = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
        View.MeasureSpec.getSize(widthMeasureSpec)
    } else {
        (parent as View).measuredWidth
    }

    /**
     * Example: parent width 300 with three children. If the widest measures 80, then 80 <= 100, so
     * each child gets 80. If the widest measures 120, with 10 padding on each side and a start
     * margin of 4, each child gets (300-20)/3 - 4 = 89.
     */
    fun calculateChildWidth(child: View, widthMeasureSpec: Int): Int {
        // A child no wider than its minimum width keeps that minimum and skips the equal-share
        // logic.
        if (child.measuredWidth <= child.minimumWidth) return child.minimumWidth
        var w = getParentMeasuredWidth(widthMeasureSpec)

        // This check uses the unpadded width, while the else branch subtracts padding and the
        // child's start margin.
        if (allViews.last().measuredWidth <= w / allViews.size) {
            w = allViews.last().measuredWidth
        } else {
            w = (w - paddingStart - paddingEnd) / allViews.size
            val marginLayoutParams = child.layoutParams
            w -= if (marginLayoutParams is MarginLayoutParams) marginLayoutParams.marginStart else 0
        }
        if (w < child.minimumWidth) w = child.minimumWidth
        return w
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        initList(widthMeasureSpec, heightMeasureSpec)

        // With a zero available width the children keep the first measurement from `initList`.
        if (getParentMeasuredWidth(widthMeasureSpec) != 0) {
            children.toMutableList().filter { it.visibility == View.VISIBLE }.forEach {
                val w = calculateChildWidth(it, widthMeasureSpec)
                val h = View.MeasureSpec.getSize(heightMeasureSpec)
                // An unspecified height spec stays unspecified; any other mode caps the child at
                // the spec size.
                it.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED)
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.UNSPECIFIED)
                        else View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
            }
        }
        val width = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
            View.MeasureSpec.getSize(widthMeasureSpec) else
            getAllChildMeasureWidth()
        val height = getFromMeasureSpeckHeight(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    /**
     * Counts only visible children, with their start and end margins and this layout's horizontal
     * padding; with no visible children it returns the padding alone.
     */
    private fun getAllChildMeasureWidth(): Int {
        var width = 0
        allViews.forEach {
            width += it.measuredWidth + (if (it.layoutParams is MarginLayoutParams) {
                (it.layoutParams as MarginLayoutParams).marginEnd
            } else 0) + (if (it.layoutParams is MarginLayoutParams) {
                (it.layoutParams as MarginLayoutParams).marginStart
            } else 0)
        }

        return width + paddingEnd + paddingStart
    }

    /**
     * An exact spec is used only when it is nonzero; otherwise the tallest child is used, or the
     * tallest minimum height if no child has a measured height, plus vertical padding. Unlike the
     * width logic, this loop covers all children, including hidden ones.
     */
    fun getFromMeasureSpeckHeight(heightMeasureSpec: Int): Int =
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(heightMeasureSpec) != 0) {
                View.MeasureSpec.getSize(heightMeasureSpec)
            } else {
                var max = 0
                children.forEach { child ->
                    if (child.measuredHeight > max) max = child.measuredHeight
                }

                if (max != 0) {
                    max + paddingTop + paddingBottom
                } else {
                    children.forEach { child ->
                        if (child.minimumHeight > max) max = child.minimumHeight
                    }

                    max + paddingTop + paddingBottom
                }
            }
}
