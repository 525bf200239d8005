/*
 * Builds, for one filter section, a map from each configured content rule to whether it is
 * switched on in the saved option state, dropping rules that the handler says cannot be shown. The
 * public overload takes games, state and handler explicitly. The internal overload reads all three
 * from the middle layer and delegates; subclasses call it once per section.
 */
package com.bralevo.unified.main.gamelist.filtersmapper

import androidx.annotation.VisibleForTesting
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.GameFiltersHandler

abstract class BaseFiltersMapper(val middleLayer: IMiddleLayer) : FiltersMapper {

    fun getFilterSection(
        section: FilterSection,
        lobbyGames: Map<String, LobbyGameInfo>,
        state: OptionState,
        handler: GameFiltersHandler
    ): Map<ContentRule, Boolean> {
        val filtersState = state.state
        // "all" and "recently_played" are kept even when the handler would hide them
        val filter = section.content
            .orderedContent
            .associate { it to (filtersState[it.id + section.name] ?: false) }
            .filterKeys {
                handler.canShowFilter(it, lobbyGames) || it.id == "all"
                    || it.id == "recently_played"
            }
        return filter
    }

    @VisibleForTesting
    internal fun getFilterSection(
        section: FilterSection,
        middleLayer: IMiddleLayer
    ): Map<ContentRule, Boolean> {
        return getFilterSection(
            section,
            middleLayer.gamesRepository.lobbyGamesMap,
            middleLayer.settings.mainScreenFiltersState,
            GameFiltersHandler(middleLayer.gamesRepository.gameFilters)
        )
    }
}
