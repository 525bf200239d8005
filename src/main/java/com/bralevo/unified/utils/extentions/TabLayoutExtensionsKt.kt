/*
 * Styles a Material TabLayout from two Style configs. It sets a two-color background, a bitmap
 * indicator line, selected and unselected text colors, and a styled custom TextView on each tab.
 * The private helpers build the color state list and the indicator for applyStyle.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R

fun TabLayout.applyStyle(selectedTabStyle: Style?, style: Style?, labels: List<String>) {
    // If either style is null, the tab layout is left untouched.
    if (style != null && selectedTabStyle != null) {
        //unselected Tabs
        val tabColor = Color.parseColor(style.backgroundColor ?: style.backgroundPressedColor)
        val lineWidth = context.resources.getDimensionPixelSize(R.dimen.phone_2dp_h)
        // Selected Tab
        val selectedTabColor = Color.parseColor(selectedTabStyle.backgroundColor)

        setSelectedTabIndicator(style.createSelectedLineDrawable(context, lineWidth))
        setTabTextColors(selectedTabStyle.createColorStateListForTabLayout())
        // Layer 1 is inset by lineWidth at the bottom, so the selected color fills the view except
        // for a bottom strip of lineWidth pixels that shows tabColor.
        val layerBackground = LayerDrawable(arrayOf(ColorDrawable(tabColor), ColorDrawable(selectedTabColor)))
        layerBackground.setLayerInset(1, 0, 0, 0, lineWidth)
        background = layerBackground
        // The labels list needs at least tabCount entries, or the index throws.
        repeat(tabCount) {
            (getTabAt(it))?.customView = context.initTabLayoutTextView(selectedTabStyle, labels[it])
        }
    }
}

private fun Style.createColorStateListForTabLayout(): ColorStateList {
    // The state and color arrays are index-aligned, and the first matching state wins: a selected
    // tab gets labelColorPressed, any other tab gets textColor.
    return ColorStateList(createArrayOfTabStates(), createArrayOfTabTextColors(labelColorPressed, textColor))
}

private fun Context.initTabLayoutTextView(style: Style, text: String): TextView? {
    val textView = LayoutInflater.from(this).inflate(R.layout.text_view_tab_layout, /* parent= */null) as TextView
    textView.text = text
    textView.applyStyle(style)
    return textView
}

private fun createArrayOfTabTextColors(colorPressed: String?, textColor: String?): IntArray {
    val colors = IntArray(2)
    // Color.parseColor throws on a null or malformed string.
    colors[0] = Color.parseColor(colorPressed) // selected
    colors[1] = Color.parseColor(textColor) // unselected

    return colors
}

private fun createArrayOfTabStates(): Array<IntArray?> {
    val states = arrayOfNulls<IntArray>(2)
    states[0] = intArrayOf(android.R.attr.state_selected)
    states[1] = intArrayOf(-android.R.attr.state_selected)

    return states
}

private fun Style.createSelectedLineDrawable(context: Context, lineWidth: Int): Drawable? {
    val drawable = if (this.gradientStyle != null) {
        createGradientDrawable(
            context,
            this, false
        )
    } else ColorDrawable(Color.parseColor(backgroundPressedColor ?: backgroundColor))

    // The indicator is drawn into a bitmap sized to the screen width by lineWidth pixels.
    return drawable.toBitmap(context.resources.displayMetrics.widthPixels, lineWidth).toDrawable(context.resources)
}
