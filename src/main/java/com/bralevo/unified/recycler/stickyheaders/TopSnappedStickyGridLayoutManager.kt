package com.bralevo.unified.recycler.stickyheaders

import android.content.Context
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler

/**
 * A [StickyGridLayoutManager] whose sticky copy sits [offset] pixels below the top of the list.
 */
class TopSnappedStickyGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    headerHandler: StickyHeaderHandler,
    private val offset: Int = 0
) : StickyGridLayoutManager(context, spanCount, headerHandler) {

    override val topOffset: Int
        get() = offset
}
