package com.bralevo.unified.main.home.gamefilters.contentupdate

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * A base [GamesContentUpdater] which handles a [SectionableRecyclerAdapter].
 */
internal abstract class BaseGamesContentUpdater(
    internal val middle: MiddleLayer,
    val adapter: SectionableRecyclerAdapter
) : GamesContentUpdater {

    /**
     * Find an instance of [GamesSection] inside the supported [adapter].
     */
    fun findGamesSection(): GamesSection? {
        // Returns null when the adapter holds no games section, so callers must handle absence.
        return adapter.findGameSection()
    }

    /**
     * Check if no category was selected from the categories section.
     */
    fun noCategorySelected(): Boolean {
        // Delegates to the shared section state, so all updaters agree on whether a category is
        // selected.
        return middle.sortFiltersSectionState.noCategorySelected()
    }

    /**
     * Set [games] to the current supported adapter.
     */
    fun setGamesData(games: List<LobbyGameInfo>): Unit? {
        // Returns null instead of failing when there is no games section to receive the data.
        return adapter.findGameSection()?.setData(games)
    }
}
