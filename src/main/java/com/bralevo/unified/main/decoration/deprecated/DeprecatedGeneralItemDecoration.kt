/*
 * Chooses item offsets by view type: banners, rectangle containers, game items, and a default for
 * everything else. Game items are passed to a DeprecatedBaseGameItemViewDecoration built with the
 * same style, RecyclerView and bottom row space, so both decorations share the same spacing
 * values.
 */
package com.bralevo.unified.main.decoration.deprecated

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.utils.RectangleContainer
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.bannerview.BannerView

@Deprecated("Use separate decorator for each type of view or view holder you need.")
class DeprecatedGeneralItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView,
    private val rowSpaceBottom: Int? = null
) : DeprecatedItemDecoration(style, recyclerView, rowSpaceBottom) {

    /**
     * Created on the first game item, then reused for every later game item.
     */
    val deprecatedBaseGameItemViewDecoration by lazy {
        DeprecatedBaseGameItemViewDecoration(style, recyclerView, rowSpaceBottom)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewPositionInList = parent.getChildAdapterPosition(view)
        val holder = parent.getChildViewHolder(view)
        when {
            view is BannerView -> {
                // Banners get a doubled column gap and top gap. The bottom gap is the doubled
                // rowSpaceBottom, or 0 when none is given rather than rowSpace.
                outRect.set(
                    columnSpace * 2,
                    rowSpace * 2,
                    columnSpace * 2,
                    rowSpaceBottom?.times(2) ?: 0
                )
            }
            // The container computes its own rect from the spacing and its adapter position. For
            // the extended sort filters holder, the inner padding is also set to twice the column
            // gap.
            view is RectangleContainer -> {
                outRect.set(view.getOutRect(columnSpace, rowSpace, viewPositionInList))
                (holder as? ExtendedSortFiltersSection.ExtendedSortFiltersSectionViewHolder)?.setInnerPadding(columnSpace * 2)
            }
            view is BaseGameItemView -> {
                deprecatedBaseGameItemViewDecoration.getItemOffsets(outRect, view, parent, state)
            }
            else -> {
                outRect.set(defaultItemOutRect)
            }
        }
    }

}
