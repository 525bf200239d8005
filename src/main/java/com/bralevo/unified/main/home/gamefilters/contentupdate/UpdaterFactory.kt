package com.bralevo.unified.main.home.gamefilters.contentupdate

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * A Factory for [GamesContentUpdater] which creates differently configured [GamesContentUpdater]
 * to update data in a passed [adapter] and a passed [recyclerView].
 */
internal object UpdaterFactory {

    /**
     * Create an instance of [GamesContentUpdater] based on the following:
     * - [middle] config
     * - if [gameSectionsEnabled] is `true`, then the updater will be wrapped around a [HorizontalsGamesContentUpdater].
     */
    fun create(
        recyclerView: RecyclerView,
        middle: MiddleLayer,
        adapter: SectionableRecyclerAdapter,
        gameSectionsEnabled: Boolean = middle.gamesRepository.areGameSectionsEnabled()
    ): GamesContentUpdater {
        // Horizontals exist only when game sections are enabled; both updaters below accept null
        // for it.
        val horizontalsGamesContentUpdater =
            if (gameSectionsEnabled) HorizontalsGamesContentUpdater(middle, adapter)
            else null

        // Autoscroll takes precedence: when enabled, the grouped updater with scroll preservation
        // is never built.
        return if (middle.isAutoscrollCategoryEnabled()) {
            AutoScrollGamesContentUpdater(middle, adapter, horizontalsGamesContentUpdater)
        } else GroupedGamesContentUpdater(
            recyclerView = recyclerView,
            middle = middle,
            adapter = adapter,
            horizontalsGamesContentUpdater = horizontalsGamesContentUpdater
        )
    }
}
