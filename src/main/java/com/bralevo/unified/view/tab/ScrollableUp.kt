package com.bralevo.unified.view.tab

/**
 * A tab content that can scroll back to its top, e.g. when its tab is tapped again.
 */
interface ScrollableUp {
    fun scrollUp()
}
