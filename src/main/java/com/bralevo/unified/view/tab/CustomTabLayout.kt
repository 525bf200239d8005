/*
 * A tab strip, styled from a lobby Style, that draws a horizontal divider line along its bottom
 * edge beneath the tabs. applyStyle sets the divider paint and height and the indicator height.
 * onMeasure adds the divider height to the given height. onLayout sums the tabs' custom view
 * widths and keeps the larger of that sum and the right edge of the window's visible frame as the
 * line length. draw strokes the line after the tabs are painted. applyStyle must run before
 * measuring for the extra height to count.
 */
package com.bralevo.unified.view.tab

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import kotlin.math.max

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : SafeTabLayout(context, attrs, defStyleRes) {
    companion object {
        const val DIVIDER_STYLE = "view:divider"
    }

    /**
     * Stays null when no divider style or color is given, which turns off the line in draw.
     */
    private var dividerPaint: Paint? = null
    private var dividerTotalWidth: Int = 0
    private var dividerHeight: Int = 0
    private var indicatorHeight: Int = 0

    fun applyStyle(style: Style) {
        val dividerStyle = style.getStyleByKey(DIVIDER_STYLE)
        dividerStyle?.let {
            if (!TextUtils.isEmpty(dividerStyle.backgroundColor)) {
                dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                // parseColor throws IllegalArgumentException on a color string it can't parse.
                dividerPaint?.color = Color.parseColor(dividerStyle.backgroundColor)
                dividerHeight =
                    context.resources.getDimensionPixelOffset(R.dimen.main_screen_category_divider_height)

                dividerPaint?.strokeWidth = dividerHeight.toFloat()
            }
        }

        indicatorHeight =
            context.resources.getDimensionPixelOffset(R.dimen.main_screen_category_indicator_with_divider_height)

        setSelectedTabIndicatorHeight(indicatorHeight)
    }

    fun calculateTotalDividerWidth(tabsWidth: Int) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        val dialogActivityDecor = (context as Activity).window.decorView
        val rect = Rect()
        dialogActivityDecor.getWindowVisibleDisplayFrame(rect)

        dividerTotalWidth = max(tabsWidth, rect.right)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        dividerPaint?.let {
            // The line is centred on its stroke. With a 4px divider in a 100px-high view, y is 98,
            // so the stroke covers rows 96 to 100, the bottom four.
            canvas.drawLine(
                0f, (height - dividerHeight / 2).toFloat(),
                dividerTotalWidth.toFloat(), (height - dividerHeight / 2).toFloat(), dividerPaint!!
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (tabCount > 0) {
            var tabsWidth = 0
            for (index in 0 until tabCount) {
                val tab = getTabAt(index)
                if (tab != null && tab.customView != null) {
                    tabsWidth += tab.customView!!.measuredWidth
                }
            }

            calculateTotalDividerWidth(tabsWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + dividerHeight,
                MeasureSpec.EXACTLY
            )
        )
    }
}
