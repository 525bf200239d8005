/*
 * FrameLayout that lets a replaceable predicate decide whether it intercepts touches.
 */
package com.bralevo.unified.dialogs.toaster

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ToasterContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Defaults to true, so every gesture is taken from children until a caller assigns another
     * predicate.
     */
    var shouldHandleEvent: (event: MotionEvent) -> Boolean = { true }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = shouldHandleEvent.invoke(ev)
}
