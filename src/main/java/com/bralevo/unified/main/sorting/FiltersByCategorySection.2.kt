package com.bralevo.unified.main.sorting

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls to [position] and, after a short delay, nudges the list by one pixel
 * so the sticky [SortingSection] is laid out at the right place.
 */
fun RecyclerView.scrollToPositionWithStickySection(position: Int) {
    scrollToPosition(position)

    // The nudge is posted rather than run at once so it happens after the jump has been laid out.
    postDelayed({
        scrollBy(0, 1)
    }, 200L)
}

/**
 * Scrolls to the top of the list and, after a short delay, nudges the list by one pixel
 * so the sticky [SortingSection] is laid out at the right place.
 */
fun RecyclerView.scrollToTopWithStickySection() {
    scrollToPosition(0)

    postDelayed({
        scrollBy(0, 1)
    }, 100L)
}
