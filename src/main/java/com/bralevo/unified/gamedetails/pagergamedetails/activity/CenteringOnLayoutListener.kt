/*
 * Centers the pager's current item once, after the next layout pass of the view it is attached to,
 * by delegating to the activity's centeringItem.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.view.View

/**
 * Вызываем centeringItem после ближайшего layout вьюхи
 */
class CenteringOnLayoutListener(private val activity: PagerGameDetailsActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // слушатель срабатывает один раз
        view.removeOnLayoutChangeListener(this)
        // The position is read when the layout happens, not when the listener was added.
        activity.centeringItem(activity.currentItemPosition)
    }
}
