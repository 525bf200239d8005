package com.bralevo.middle.model.config.lobby.sortFiltersSection

/**
 * Keeps a horizontally scrolling row's offset, so the row scrolls back to it when rebuilt.
 */
interface HorizontalScrollContainer {

    var scrolledX: Int

    companion object {
        const val DEFAULT_SCROLL_X = 0
    }
}
