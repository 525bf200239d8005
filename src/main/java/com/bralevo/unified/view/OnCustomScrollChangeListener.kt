package com.bralevo.unified.view

import android.view.View

/**
 * Receives every scroll offset change of a [CustomHorizontalScrollView].
 */
interface OnCustomScrollChangeListener {
    fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
