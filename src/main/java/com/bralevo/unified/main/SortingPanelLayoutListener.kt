/*
 * A one-shot global layout listener that, after layout, anchors the optional sorting and filter
 * dialogs to whichever sort control is visible. It checks for a visible SortingPanel in the view,
 * then for the sort container inside the ExtendedSortFiltersSection row of the fragment's list.
 * The panel wins when both are visible. Every dialog it configures scrolls the fragment content up
 * when applied.
 */
package com.bralevo.unified.main

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.R
import com.bralevo.unified.main.gamelist.filters.FilterDialog
import com.bralevo.unified.main.gamelist.sort.SortButtonPosition
import com.bralevo.unified.main.gamelist.sort.SortingDialog
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.main.sorting.SortingPanel

class SortingPanelLayoutListener(
    private val view: View,
    private val fragment: MainScreenFragment,
    private val sortingDialog: SortingDialog?,
    private val filterDialog: FilterDialog?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first so it acts only once per registration. Without this it
        // would run again on every layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val sortingPanel = view.findViewById<SortingPanel>(R.id.sorting_panel)

        // The holder exists only while the section's row is laid out.
        // findViewHolderForAdapterPosition returns null otherwise, which leaves the container null
        // and skips the second branch.
        val extendedSortContainer = fragment.adapter.findSection(ExtendedSortFiltersSection::class)?.let { section ->
            val position = fragment.adapter.getSectionPosition(section)
            val holder: RecyclerView.ViewHolder? = fragment
                .recyclerView
                .findViewHolderForAdapterPosition(position)
            (holder as? ExtendedSortFiltersSection.ExtendedSortFiltersSectionViewHolder)?.getSortContainer()
        }

        when {
            // We have sorting panel, so we show sorting dialog and filter dialog anchored to appropriate elements.
            sortingPanel != null && sortingPanel.visibility == View.VISIBLE -> {

                // In the panel case the sorting dialog is positioned with BOTTOM.
                sortingDialog?.let {
                    // The anchor is a lambda, so the view is looked up when the dialog asks for it
                    // rather than captured now.
                    it.anchor = { sortingPanel.getSortView() }
                    it.doOnApply = { fragment.scrollContentUp() }
                    it.adjustDialog(SortButtonPosition.BOTTOM)
                }

                // The filter dialog's adjustDialog takes no position argument, unlike the sorting
                // dialog.
                filterDialog?.let {
                    it.anchor = { sortingPanel.getFiltersView() }
                    it.doOnApply = { fragment.scrollContentUp() }
                    it.adjustDialog()
                }
            }

            // We have dynamic sorting filter panel, so we show only the sorting dialog anchored to its sort container.
            extendedSortContainer != null && extendedSortContainer.visibility == View.VISIBLE -> {
                // The sort container is positioned with TOP_CONTAINER, and the filter dialog is
                // left unconfigured in this branch.
                sortingDialog?.let { dialog ->
                    dialog.anchor = { extendedSortContainer }
                    dialog.doOnApply = { fragment.scrollContentUp() }
                    dialog.adjustDialog(SortButtonPosition.TOP_CONTAINER)
                }
            }

            // we do nothing if we don't have any.
        }

    }

}
