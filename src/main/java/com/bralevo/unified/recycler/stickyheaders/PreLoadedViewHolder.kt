package com.bralevo.unified.recycler.stickyheaders

/**
 * A view holder with work to do before and after the sticky copy of it is bound.
 */
interface PreLoadedViewHolder {
    fun executePreLoadViewHolderAction()

    fun executePostLoadViewHolderAction()
}
