/*
 * Adds gaps between RecyclerView items and, optionally, a matching gap before the first item.
 */
package com.bralevo.unified.utils

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class ListDecorationUtils {
    companion object {
        fun addDividers(list: RecyclerView, space: Int, orientation: Int = DividerItemDecoration.VERTICAL, applyPadding: Boolean = true) {
            // A zero space adds neither a decoration nor padding.
            if (space == 0) return
            list.addItemDecoration(SpaceItemDecoration(space, orientation))
            if (applyPadding) {
                // With clipping off, items scroll through the leading padding instead of being cut
                // at its edge.
                list.clipToPadding = false
                // setPadding replaces all four sides; other orientation values get the decoration
                // but no padding.
                when (orientation) {
                    DividerItemDecoration.HORIZONTAL -> list.setPadding(space,0,0,0)
                    DividerItemDecoration.VERTICAL -> list.setPadding(0,space,0,0)
                }
            }
        }
    }

    class SpaceItemDecoration(val spaceInPx: Int, val orientation: Int = DividerItemDecoration.VERTICAL): RecyclerView.ItemDecoration()
}
