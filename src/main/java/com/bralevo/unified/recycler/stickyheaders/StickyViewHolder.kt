package com.bralevo.unified.recycler.stickyheaders

/**
 * A view holder that is told when its copy starts and stops sticking to the top of the list.
 */
interface StickyViewHolder {
    fun prepareToStick()

    fun prepareToComeOff()
}
