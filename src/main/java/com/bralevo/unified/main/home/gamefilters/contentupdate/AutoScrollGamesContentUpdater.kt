package com.bralevo.unified.main.home.gamefilters.contentupdate

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.AutoScrollGamesGrouping
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * A [GamesContentUpdater] which is in charge of adding games to their corresponding categories, when it's needed to scroll
 * automatically to categories.
 * When no category is selected, the games are passed to the horizontals updater if there is one.
 */
internal class AutoScrollGamesContentUpdater(
    middle: MiddleLayer,
    adapter: SectionableRecyclerAdapter,
    horizontalsGamesContentUpdater: HorizontalsGamesContentUpdater?,
    private val autoScrollGamesGrouping: AutoScrollGamesGrouping = AutoScrollGamesGrouping(
        middle,
        middle.settings.getSortState(
            middle.settings.getSortType(
                true,
                middle.sortFiltersSectionState.categoryCheckedStateFlow.value,
            ),
            middle.sortFiltersSectionState.categoryCheckedStateFlow.value
        )
    )
) : GamesContentUpdaterWithHorizontals(middle, adapter, horizontalsGamesContentUpdater) {

    /**
     * With no category selected, games go to the horizontals updater when present, else straight
     * into the single games section.
     */
    override fun updateGameList(games: List<LobbyGameInfo>) {
        if (noCategorySelected()) {
            horizontalsGamesContentUpdater?.updateGameList(games) ?: setGamesData(games)
        } else {
            // Games are grouped by filter id so each filter section below receives only its own
            // games.
            val gamesMap = autoScrollGamesGrouping.groupedGamesByFilters(games)
            val filtersSectionContentMap =
                    ContentManaging.getFilters(middle).filterSectionContentMap()
            // A null filter map leaves every section unchanged.
            filtersSectionContentMap
                    ?.forEach {
                        // A filter without a matching section, or without grouped games, keeps its
                        // previous data rather than being cleared.
                        adapter.findGameSection(it.key.id)
                                ?.apply {
                                    gamesMap[it.key.id]?.let {
                                        setData(it)
                                    }
                                }
                    }
        }
    }
}
