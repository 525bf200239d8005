package com.bralevo.unified.main.decoration.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.utils.RectangleContainer

/**
 * Decoration for views implementing [RectangleContainer]; the offsets are provided by the view itself.
 *
 * Extended sort filters sections additionally get columnSpace as inner padding.
 */
class RectangleContainerItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView,
) : MainScreenItemDecoration(style, recyclerView) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (view is RectangleContainer) {
            // The view computes its own offsets from the shared spacing and adapter position, so
            // per-position rules live in the view.
            outRect.set(view.getOutRect(columnSpace, rowSpace, position))

            // Extended sort filter sections also receive columnSpace as inner padding; other
            // containers get only the offsets.
            when (viewHolder) {
                is ExtendedSortFiltersSection.ExtendedSortFiltersSectionViewHolder ->
                    viewHolder.setInnerPadding(columnSpace)
            }
        }
    }
}
