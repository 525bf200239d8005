/*
 * Offers a filter rule only when the FilterData with the same id has a game id present in the
 * lobby games map.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.LobbyGameInfo

class GameFiltersHandler(private val gameFilters: List<FilterData>) {

    fun find(rule: ContentRule) =
        gameFilters.find { it.filterId == rule.id }

    fun canShowFilter(rule: ContentRule, lobbyGamesMap: Map<String, LobbyGameInfo>): Boolean {
        // Rule ids with no matching FilterData return false.
        val slotGamesIds = find(rule)?.gameIds ?: return false
        return slotGamesIds.any { lobbyGamesMap.containsKey(it) }
    }

}
