/*
 * Re-centers the pager's current item once, after the next layout of the view it is added to, in
 * the same way as CenteringOnLayoutListener.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.view.View

/**
 * Центрируем после ближайшего layout при смене transition
 */
class TransitionCenteringOnLayoutListener(private val activity: PagerGameDetailsActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing itself first keeps later layouts from re-centering again.
        view.removeOnLayoutChangeListener(this)
        activity.centeringItem(activity.currentItemPosition)
    }
}
