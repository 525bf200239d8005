/*
 * A fixed-colour scrollable tab bar whose tabs each take an equal share of the screen width. The
 * constructor styles the text and the indicator, adds one tab per menu entry and then runs the
 * base init(). onMeasure resizes the tabs on every call before delegating to TabLayout.
 */
package com.bralevo.unified.header.verticalbar.bar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.bralevo.unified.R
import com.bralevo.unified.header.verticalbar.tab.newVerticalTab
import com.bralevo.unified.utils.extentions.onMeasured
import com.bralevo.unified.utils.extentions.parseColor
import java.lang.reflect.Field

class TabVerticalBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseVerticalBar(context, attrs) {

    private val indicatorHeight = resources.getDimensionPixelOffset(R.dimen.phone_3dp_h)

    init {
        tabMode = MODE_SCROLLABLE

        setTabTextColors(
                parseColor(tabStyle.textColor),
                parseColor(tabStyle.labelColorSelected)
        )

        ShapeDrawable().also {
            it.intrinsicHeight = indicatorHeight
            setSelectedTabIndicator(it)
        }

        setSelectedTabIndicatorColor(parseColor(tabStyle.selectedTabIndicatorColor))

        onMeasured {
            val backgroundColor = ColorDrawable(parseColor(tabStyle.backgroundColor))
            val borderBackground = ColorDrawable(parseColor(tabStyle.unselectedTabIndicatorColor))
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundColor, borderBackground))
            // The second layer, coloured with unselectedTabIndicatorColor, is inset from the top
            // by measuredHeight minus indicatorHeight. That leaves a strip as tall as the
            // indicator along the bottom: a 120 px bar with a 9 px indicator is inset by 111.
            layerDrawable.setLayerInset(1, 0, measuredHeight - indicatorHeight, 0, 0)
            background = layerDrawable
        }

        tabLayoutStyle.forEach { newVerticalTab(it).also(::addTab) }

        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = getChildAt(0).let {
        it as ViewGroup
        val childCount = it.childCount

        // Skipping an empty strip avoids a division by zero. Otherwise the screen width is split
        // evenly: 1080 px over 4 tabs gives each tab 270 px.
        if (childCount != 0) {
            val tabWidth: Int = context.resources.displayMetrics.widthPixels / childCount
            try {
                // Writes the share into TabLayout's private maximum tab width so tabs can grow to
                // it. If reflection fails, the trace is printed and only the minimum widths apply.
                val tabLayoutField: Field = TabLayout::class.java.getDeclaredField("requestedTabMaxWidth")
                tabLayoutField.isAccessible = true
                tabLayoutField.set(this, tabWidth)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            for (index in 0 until childCount) {
                it.getChildAt(index).minimumWidth = tabWidth
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
