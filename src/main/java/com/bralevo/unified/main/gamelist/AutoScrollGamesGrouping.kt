/*
 * Splits a game list into one list per entry of the filter section, keyed by filter id. It orders
 * each list by the selected sort option and stamps every game with its filter id.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.sort.Sorting

class AutoScrollGamesGrouping(
    private val middleLayer: IMiddleLayer,
    private val sortOptionState: OptionState,
) {

    fun groupedGamesByFilters(games: List<LobbyGameInfo>): Map<String, List<LobbyGameInfo>> {
        val gameFilters = middleLayer.gamesRepository.gameFilters
        // The extension is a member of ContentManaging, so it must be called in that scope. Null
        // means neither "az" nor "recently" is selected.
        val sorting = with(ContentManaging) { sortOptionState.getSelectedNotDefaultComparator() }
        return mutableMapOf<String, List<LobbyGameInfo>>().apply {
            // A null section map leaves the result empty. A repeated id overwrites the earlier
            // entry.
            ContentManaging.getFilters(middleLayer).filterSectionContentMap()?.forEach { (filterData, _) ->
                this[filterData.id] = when(filterData.id) {
                    "recently_played" -> {
                        val lobbyGames = games.filter {
                            middleLayer.gameLayer.recentlyPlayed.recentlyPlayedList.contains(it)
                        }
                        lobbyGames
                    }

                    else -> {
                        val filterData = gameFilters.firstOrNull { gf -> gf.filterId == filterData.id }
                        filterData?. let {
                            if (it.filterId == ContentManaging.FILTER_KEY_ALL) {
                                games
                            } else {
                                // With gameIds [3,1] and games [1,2,3], no sort gives [3,1]. The
                                // alphabetical sort gives [1,3], which is just the input order.
                                when (sorting) {
                                    null -> ContentManaging.filterAndSort(filterData, games)
                                    is Sorting.Recently -> ContentManaging.filterAndSort(filterData, games).sortedWith(sorting)
                                    else -> games.filter { gameInfo -> filterData.gameIds.contains(gameInfo.id) }
                                }
                            }
                        }?.let { games ->
                            applyFilterIdToGame(
                                games,
                                filterId = filterData.filterId,
                            )
                        } ?: run {
                            // A filter id with no matching config entry maps to an empty list.
                            emptyList()
                        }
                    }
                }
            }
        }
    }

    fun applyFilterIdToGame(games: List<LobbyGameInfo>, filterId: String): List<LobbyGameInfo> {
        return games.map {gi ->
            val copy = if (gi.filterId.isNotBlank()) {
                gi.copy()
            } else {
                gi
            }
            copy.filterId = filterId
            copy.jackpotIds = gi.jackpotIds
            copy
        }
    }
}
