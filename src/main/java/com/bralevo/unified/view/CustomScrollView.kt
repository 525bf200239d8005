/*
 * A ScrollView whose isScrollable flag, when false, stops it from intercepting touches, leaving
 * them to its children; when true, ScrollView decides as usual.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    var isScrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isScrollable && super.onInterceptTouchEvent(ev)
    }
}
