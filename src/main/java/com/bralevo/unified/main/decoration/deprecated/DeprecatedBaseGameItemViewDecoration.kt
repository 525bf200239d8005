/*
 * Computes RecyclerView item offsets for BaseGameItemView children according to their column
 * inside the GamesSection that holds them. It walks the adapter's sections to turn the global
 * adapter position into a position within that section and to read the section's column count. The
 * first column gets a doubled left gap, the last column a doubled right gap, and the section's
 * first row gets no top gap.
 */
package com.bralevo.unified.main.decoration.deprecated

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.recycler.Section
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.view.BaseGameItemView

/**
 * Decoration for game items, laid out by their column within the enclosing games section.
 */
@Deprecated("Extends DeprecatedItemDecoration")
class DeprecatedBaseGameItemViewDecoration(
    style: MarginsStyle?,
    recyclerView: RecyclerView,
    private val rowSpaceBottom: Int? = null
) : DeprecatedItemDecoration(style, recyclerView, rowSpaceBottom) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views that are not game items are skipped, so outRect keeps whatever it was given.
        if (view !is BaseGameItemView) {
            return
        }
        // Without a sectionable adapter the column cannot be found, so the default rect is used.
        val sections = (parent.adapter as? SectionableRecyclerAdapter)?.getSections()
        if (sections == null) {
            outRect.set(defaultItemOutRect)
            return
        }

        val childPosition = parent.getChildAdapterPosition(view)
        var absoluteSectionPosition = 0
        var columns = 1

        // Sums the item counts of the sections before the one holding the child: game sections
        // count their items, other sections their itemCount. If no GamesSection contains the
        // position, columns stays 1.
        for (section in sections) {
            if (section is GamesSection) {
                val gamesInSection = section.items
                // For example, earlier sections hold 3 items, this one holds 10 and childPosition
                // is 7: 13 > 7, so this section matches and posInSection becomes 4.
                if (gamesInSection.size + absoluteSectionPosition > childPosition) {
                    columns = section.columns.toInt()
                    break
                } else {
                    absoluteSectionPosition += gamesInSection.size
                    continue
                }
            } else {
                absoluteSectionPosition += section.itemCount
            }
        }
        val posInSection = childPosition - absoluteSectionPosition
        val rowSpaceTopAdjusted = rowSpaceTop(posInSection, columns)
        if(columns == 1) {
            outRect.set(Rect(
                defaultItemOutRect.left,
                rowSpaceTopAdjusted,
                defaultItemOutRect.right,
                defaultItemOutRect.bottom
            ))
        } else {
            // With 3 columns, posInSection 4 gives column 1, a middle column, so the default rect
            // applies.
            val columnNumber = posInSection % columns
            when(columnNumber) {
                0 -> outRect.set(columnSpace * 2, rowSpaceTopAdjusted, columnSpace, rowSpaceBottom ?: rowSpace)
                (columns - 1) -> outRect.set(columnSpace, rowSpaceTopAdjusted, columnSpace * 2, rowSpaceBottom ?: rowSpace)
                else -> outRect.set(Rect(defaultItemOutRect.left,
                    rowSpaceTopAdjusted,
                    defaultItemOutRect.right,
                    defaultItemOutRect.bottom)) //which can never happen with columns == 2, only with a higher number
            }
        }
    }

    /**
     * A top gap is added only from the second row on: with 2 columns, pos 1 gives -1 and so 0,
     * while pos 2 gives rowSpace.
     */
    fun rowSpaceTop(pos: Int, columns: Int): Int = if (pos - columns >= 0) {
        rowSpace
    } else {
        0
    }
}
