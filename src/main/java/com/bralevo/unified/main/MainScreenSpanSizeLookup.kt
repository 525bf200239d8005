/*
 * Sets each grid item's column span: items in a single-line section take every column of the grid,
 * others use their section's span size.
 */
package com.bralevo.unified.main

import androidx.recyclerview.widget.GridLayoutManager
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class MainScreenSpanSizeLookup constructor(val adapter: SectionableRecyclerAdapter, val layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val section = (adapter.getSectionForPosition(position))
        return if(section.singleLine()) layoutManager.spanCount else section.spanSize()
    }
}
