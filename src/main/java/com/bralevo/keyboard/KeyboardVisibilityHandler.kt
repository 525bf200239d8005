/*
 * Reports soft keyboard open and close transitions by watching global layouts of the activity's
 * content root. On each layout it compares the root view's height with the window's visible frame
 * and treats a gap above a threshold of 150 dp as an open keyboard. registerEventListener attaches
 * the layout listener and keeps a SimpleUnregister, which unregister uses to detach it. The layout
 * listener captures the listener parameter rather than the field, so callbacks stop only once the
 * layout listener is removed.
 */
package com.bralevo.keyboard

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Notifies a listener when the soft keyboard is shown or hidden.
 * Call [unregister] when it is no longer needed.
 */
internal class KeyboardVisibilityHandler {

    private var listener: KeyboardVisibilityEventListener? = null
    private var unregister: SimpleUnregister? = null

    fun registerEventListener(activity: Activity, listener: KeyboardVisibilityEventListener) {
        this.listener = listener

        val view = getActivityRoot(activity)
        val keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // The dp threshold is converted to pixels for the current screen: at density 2.0, 150
            // dp is 300 px.
            private val visibleThreshold: Float =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    KeyboardVisibilityHandler.KEYBOARD_VISIBLE_THRESHOLD_DP.toFloat(),
                    activity.resources.displayMetrics
                )
            private val r = Rect()
            private var wasOpened: Boolean = false
            override fun onGlobalLayout() {
                view.getWindowVisibleDisplayFrame(r)
                // For example, a 2000 px root with a 1200 px visible frame gives 800, which is
                // above 300, so the keyboard counts as open.
                val heightDiff = view.rootView.height - r.height()

                val isOpen = heightDiff > visibleThreshold
                // Only changes are reported, and wasOpened starts false, so a first layout with
                // the keyboard closed reports nothing.
                if (isOpen == wasOpened) {
                    return
                }

                wasOpened = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        unregister = SimpleUnregister(activity, keyboardLayoutListener)
    }

    fun unregister() {
        this.unregister?.unregister()
        this.listener = null
    }

    companion object {
        private const val KEYBOARD_VISIBLE_THRESHOLD_DP = 150

        internal fun getActivityRoot(activity: Activity): View {
            // Throws if the content frame is missing, and the root is that frame's first child.
            val content: ViewGroup = activity.requireViewById<ViewGroup>(android.R.id.content)
            return content.getChildAt(0)
        }
    }

}
