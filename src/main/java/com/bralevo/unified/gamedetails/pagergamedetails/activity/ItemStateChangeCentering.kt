/*
 * Resizes the activity's RecyclerView to a computed height and then smoothly re-centers one pager
 * item, as a suspend step.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

/**
 * Обновляет высоту RecyclerView и центрирует текущий элемент пэйджера
 */
class ItemStateChangeCentering(private val activity: PagerGameDetailsActivity) {

    suspend fun center() {
        // Waits 100 ms first; if the calling coroutine is cancelled during the wait, neither the
        // resize nor the centering happens.
        delay(100)
        //Высота RecyclerView берётся из calculateWidthHeight()
        val layoutParams = activity.binding.recyclerView.layoutParams
        layoutParams.height = activity.calculateWidthHeight().second
        // Reassigning layoutParams makes the view apply the new height.
        activity.binding.recyclerView.layoutParams = layoutParams

        // A pending postponed position takes priority over the current one; NO_POSITION means none
        // is pending.
        if(activity.postponeScrollToPositionEndExpand != RecyclerView.NO_POSITION) {
            activity.centeringItem(activity.postponeScrollToPositionEndExpand, true)
        } else {
            activity.centeringItem(activity.currentItemPosition, true)
        }
    }
}
