/*
 * Adapts an array for a spinner whose last element acts as a hint. When hintEnabled is true,
 * getCount hides that last element, so it is missing from the dropdown. Dropdown rows are styled
 * with itemStyle, and the closed spinner view with hintStyle, whatever item it shows.
 */
package com.bralevo.unified.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

class HintAdapter<T>(
    context: Context,
    @LayoutRes layout: Int,
    objects: Array<T>,
    private val itemStyle: Style?,
    private val hintStyle: Style?
) :
    ArrayAdapter<T>(context, layout, objects) {

    var hintEnabled: Boolean = true

    /**
     * With hint enabled, 4 objects report a count of 3; an empty array stays at 0 instead of going
     * negative.
     */
    override fun getCount(): Int = super.getCount().let { count -> if (!hintEnabled) count else (if (count>0) count-1 else count) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getDropDownView(position, convertView, parent)
        (view as? TextView)?.let {
            it.applyButtonFontStyle(itemStyle)
            it.applyButtonStyle(itemStyle)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        (view as? TextView)?.let {
            // A "text_field" hint style gets text-field styling, with hintStyle passed as both
            // arguments; any other type, or a null style, goes to button styling.
            if ("text_field" == hintStyle?.type) {
                it.applyTextFieldStyle(hintStyle, hintStyle)
            } else {
                it.applyButtonStyle(hintStyle)
            }
        }
        return view
    }
}
