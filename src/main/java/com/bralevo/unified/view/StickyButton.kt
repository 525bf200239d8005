/*
 * A button that drops clicks arriving within stickyDurationMillis of the last accepted one, so
 * quick repeat taps reach the listener once.
 */
package com.bralevo.unified.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class StickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var lastClickTime = 0L
    var stickyDurationMillis = DEFAULT_DELAY_MILLIS

    override fun performClick(): Boolean {
        // Monotonic time since boot, so wall-clock changes do not affect the gap between clicks.
        val currentTime = SystemClock.elapsedRealtime()
        // Dropped clicks still return true; lastClickTime moves only on accepted clicks, so with
        // 300 ms a tap 250 ms later is dropped.
        return if ((currentTime - lastClickTime) < stickyDurationMillis) {
            true
        } else {
            lastClickTime = currentTime
            super.performClick()
        }
    }

    companion object {
        const val DEFAULT_DELAY_MILLIS = 300L
    }
}
