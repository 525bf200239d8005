/*
 * Lets a WebView act as a nested-scrolling child, so a parent can take vertical drags before and
 * after the page scrolls. Each touch event is copied and shifted by the offset built up during the
 * current gesture, then passed to WebView's own handling, while NestedScrollingChildHelper reports
 * the scroll distances to the parent. prevY and nestedOffsetY carry state across one gesture.
 * ACTION_DOWN resets the offset and starts a vertical nested scroll. MOVE dispatches pre-scroll
 * and scroll. Any other action ends the nested scroll.
 */
package com.bralevo.unified.externalpage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    /**
     * Holds the link to the nested-scrolling parent; every NestedScrollingChild override below
     * forwards to it.
     */
    private val childHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private var prevY = 0
    /**
     * Total distance the view has moved in its window during the current gesture; it is added back
     * to each event so WebView sees steady coordinates while the view itself shifts.
     */
    private var nestedOffsetY = 0
    /**
     * Reused output buffers that the helper fills; index 1 is the vertical value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumed = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // The copy takes the offsets, so the caller's event is left unchanged.
        val event = MotionEvent.obtain(motionEvent)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0
        }
        // Read before the offset is applied, so prevY tracks the raw finger position.
        val y: Int = event.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())


        when (action) {
            MotionEvent.ACTION_DOWN -> {
                prevY = y
                val result = super.onTouchEvent(event)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                return result
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: prevY 500 and y 480 give dy 20.
                var dy: Int = prevY - y
                // If the parent consumes 15 of those 20 pixels, only 5 remain for the page; prevY
                // and the event are shifted by however far the view moved.
                if (childHelper.dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    dy -= consumed[1]
                    prevY = y - offsetInWindow[1]
                    event.offsetLocation(0f, -offsetInWindow[1].toFloat())
                    nestedOffsetY += offsetInWindow[1]
                }
                val superTouch: Boolean = super.onTouchEvent(event)
                // The remaining dy is reported as unconsumed, so the parent can take it after the
                // WebView has handled the event.
                if (childHelper.dispatchNestedScroll(0, offsetInWindow[1], 0, dy, offsetInWindow)) {
                    event.offsetLocation(0f, offsetInWindow[1].toFloat())
                    nestedOffsetY += offsetInWindow[1]
                    prevY -= offsetInWindow[1]
                }
                return superTouch
            }
            else -> {
                val stopResult = super.onTouchEvent(event)
                stopNestedScroll()
                return stopResult
            }
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }
}
