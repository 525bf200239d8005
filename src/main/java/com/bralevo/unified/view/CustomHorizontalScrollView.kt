/*
 * Reports every scroll position change to an optional listener, after the base class handles it,
 * along with this view and its new and old offsets.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    var onCustomScrollChangeListener: OnCustomScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onCustomScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }
}
