/*
 * A RecyclerView whose touch interception can be switched off; while it is off, every gesture goes
 * to its children instead of being taken for its own scrolling.
 */
package com.bralevo.unified.view.pagergamedetails

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PagerGameDetailsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    var isInterceptTouchEnabled = true

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (isInterceptTouchEnabled) {
            return super.onInterceptTouchEvent(e)
        }

        return false
    }
}
