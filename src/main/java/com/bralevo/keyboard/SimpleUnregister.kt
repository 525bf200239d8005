/*
 * Undoes a keyboard layout-listener registration while holding the activity and listener only
 * weakly. Unregistering removes the listener from the same root view that
 * KeyboardVisibilityHandler.getActivityRoot returns, then clears both references, so any later
 * call does nothing.
 */
package com.bralevo.keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

internal class SimpleUnregister(
    activity: Activity,
    globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {
    private val mActivityWeakReference: WeakReference<Activity> = WeakReference(activity)
    private val mOnGlobalLayoutListenerWeakReference: WeakReference<ViewTreeObserver.OnGlobalLayoutListener> = WeakReference(globalLayoutListener)

    fun unregister() {
        val activity = mActivityWeakReference.get()
        val onGlobalLayoutListener = mOnGlobalLayoutListenerWeakReference.get()
        // If either object has already been collected, nothing is removed and the references are
        // just cleared.
        if (activity != null && onGlobalLayoutListener != null) {
            val root = KeyboardVisibilityHandler.getActivityRoot(activity)
            root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        mActivityWeakReference.clear()
        mOnGlobalLayoutListenerWeakReference.clear()
    }
}
