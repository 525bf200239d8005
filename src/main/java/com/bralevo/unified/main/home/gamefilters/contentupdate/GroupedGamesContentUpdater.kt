/*
 * Puts games into the single grid games section without autoscroll while keeping the user's place.
 * It records the section's position and the first visible item before setting data. After the
 * update it refreshes the sticky headers, pulls the view back above the section if needed, and
 * clears the horizontal rows.
 */
package com.bralevo.unified.main.home.gamefilters.contentupdate

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.stickyheaders.StickyGridLayoutManager

/**
 * A [GamesContentUpdaterWithHorizontals] which is in charge of adding games to their corresponding categories
 * by maintaining the scroll position of the [GamesSection].
 */
internal class GroupedGamesContentUpdater(
    private val recyclerView: RecyclerView,
    middle: MiddleLayer,
    adapter: SectionableRecyclerAdapter,
    horizontalsGamesContentUpdater: HorizontalsGamesContentUpdater?
) : GamesContentUpdaterWithHorizontals(middle, adapter, horizontalsGamesContentUpdater) {

    override fun updateGameList(games: List<LobbyGameInfo>) {
        // Without a horizontals updater, the grid path runs even when no category is selected.
        if (noCategorySelected() && horizontalsGamesContentUpdater != null) {
            horizontalsGamesContentUpdater.updateGameList(games)
            return
        }

        // This cast throws if the RecyclerView uses any other layout manager.
        val layoutManager = recyclerView.layoutManager as StickyGridLayoutManager
        val sectionPosition = findGamesSection()?.let { adapter.getSectionPosition(it) }
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        setGamesData(games)

        // Posting defers the header refresh until the data change has been processed.
        recyclerView.post { layoutManager.updateHeaderState() }

        //Scroll up if needed to maintain position
        if (sectionPosition != null && firstVisibleItemPosition >= sectionPosition) {
            // For example, with the section at 5 and the first visible item at 12, the list
            // scrolls to 4, the item just before the section.
            recyclerView.scrollToPosition(sectionPosition - 1)
        }

        adapter.findHorizontalGameSection()?.clear()
    }
}
