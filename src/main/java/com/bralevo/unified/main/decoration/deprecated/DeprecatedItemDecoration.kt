package com.bralevo.unified.main.decoration.deprecated

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.utils.extentions.getPaddingInPx
import com.bralevo.unified.utils.extentions.getRecyclerPadding
import kotlin.math.min

/**
 * [RecyclerView.ItemDecoration] whose column space is derived from the RecyclerView padding
 * divided by the span count (capped at 2), and whose row space is half of the style's top margin.
 */

@Deprecated("Uses old columnSpace calculation that depends on spanCount")
abstract class DeprecatedItemDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView,
    private val rowSpaceBottom: Int? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Computed once on first access; a null style or null marginTop throws
     * IllegalArgumentException then, not at construction.
     */
    val rowSpace: Int by lazy {
        val marginTop = style?.marginTop
            ?: throw IllegalArgumentException("Margin top property should not be null in $style")
        recyclerView.context.getPaddingInPx(marginTop / 2)
    }

    val columnSpace: Int by lazy {
        // A non-grid layout manager counts as two spans, and the divisor is capped at 2, so
        // padding 16 gives 8 for any grid of 2 or more spans.
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 2
        recyclerView.context.getRecyclerPadding(style) / min(spanCount, 2)
    }

    val defaultItemOutRect: Rect by lazy {
        // Bottom falls back to rowSpace when no rowSpaceBottom was given.
        Rect(columnSpace, rowSpace, columnSpace, rowSpaceBottom ?: rowSpace)
    }

}
