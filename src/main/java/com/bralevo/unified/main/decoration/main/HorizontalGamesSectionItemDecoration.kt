/*
 * Spaces each horizontal games section row by the full top margin above and below it, and passes
 * columnSpace to the row's holder as inner padding rather than as an outer offset.
 */
package com.bralevo.unified.main.decoration.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSection
import com.bralevo.unified.utils.extentions.getPaddingInPx

/**
 * Decoration to prettify the section
 *
 * Decoration adds rowSpace to top and bottom, sets columnSpace as inner padding in recycler view
 */
class HorizontalGamesSectionItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView
): MainScreenItemDecoration(style, recyclerView) {

    /**
     * Unlike the base value, marginTop is not halved here; a null style or marginTop throws
     * IllegalArgumentException on first read.
     */
    override val rowSpace: Int by lazy {
        with(recyclerView.context) {
            getPaddingInPx(
                style?.marginTop ?: throw IllegalArgumentException("Margin top property should not be null in $style")
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HorizontalGamesSection.HorizontalGamesViewHolder) {
            outRect.set(0, rowSpace, 0, rowSpace)
            viewHolder.setInnerPadding(columnSpace)
        }
    }
}
