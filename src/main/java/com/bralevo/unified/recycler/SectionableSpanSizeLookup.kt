/*
 * Gives a grid position the full span count when its section reports singleLine, so it fills a
 * row, and one column otherwise.
 */
package com.bralevo.unified.recycler

import androidx.recyclerview.widget.GridLayoutManager

class SectionableSpanSizeLookup(private val adapter: SectionableRecyclerAdapter, private val layoutManager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val section = adapter.getSectionForPosition(position)
        return if (section.singleLine()) {
            layoutManager.spanCount
        } else {
            1
        }
    }
}
