package com.bralevo.unified.gamedetails.pagergamedetails.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position the pager snaps to whenever it changes, with whether it moved forward;
 * with [NOTIFY_ON_SCROLL] while scrolling, with [NOTIFY_ON_SCROLL_STATE_IDLE] once the scroll
 * has settled.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Int,
    private val onSnapPositionChange: (position: Int, movedForward: Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            val movedForward = position > snapPosition
            snapPosition = position
            onSnapPositionChange(position, movedForward)
        }
    }

    companion object {
        const val NOTIFY_ON_SCROLL = 0
        const val NOTIFY_ON_SCROLL_STATE_IDLE = 1
    }
}
