/*
 * Builds horizontal game rows when no category is selected. Each configured game section becomes
 * row data from the incoming games and the recently played list, and sections that yield null are
 * dropped. The grid games section is then emptied and the rows are set.
 */
package com.bralevo.unified.main.home.gamefilters.contentupdate

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * A [GamesContentUpdater] which is in charge of adding games to their corresponding categories
 * as a list of [HorizontalGamesSectionData].
 */
internal class HorizontalsGamesContentUpdater(
    middle: MiddleLayer,
    adapter: SectionableRecyclerAdapter
) : BaseGamesContentUpdater(middle, adapter) {

    override fun updateGameList(games: List<LobbyGameInfo>) {
        // With a category selected, the call does nothing and leaves existing content untouched.
        if (noCategorySelected()) {
            val data = middle.gamesRepository.gameSections
                .mapNotNull {
                    HorizontalGamesSectionData.from(
                        it,
                        games,
                        middle.gameLayer.recentlyPlayed.recentlyPlayedList
                    )
                }

            findGamesSection()?.clear()
            adapter.findHorizontalGameSection()?.setData(data)
        }
    }
}
