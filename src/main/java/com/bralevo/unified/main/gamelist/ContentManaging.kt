/*
 * Builds the lobby's main game list. It loads the lobby games and turns the configured filter
 * section and filter rules into a filtration. It then keeps the suitable games and orders them by
 * the sort option and category selected in the middle layer. Helpers read those selections, pick
 * games in a filter's id order and map the selected sort key to a comparator.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.filtersmapper.FiltersMapperFactory
import com.bralevo.unified.main.gamelist.sort.Sorting

object ContentManaging {
    /**
     * Filter id for which the grouping code takes every game as given, without filtering.
     */
    const val FILTER_KEY_ALL = "all"

    fun getFilteredGames(
        middleLayer: IMiddleLayer,
        filterRules: FilterRules = getFilters(middleLayer)
    ): List<LobbyGameInfo> {
        val filtersConfigHandler = FiltersConfigHandler(middleLayer.repository.configs.filters)

        val games = middleLayer.gamesRepository.getLobbyGames()

        // Without a filter section, the lobby games come back unfiltered and unsorted.
        return filtersConfigHandler.getFilterSection()?.run {
            getFilteredGames(
                games,
                filterRules.createMainGamesFiltration(
                    this,
                    middleLayer.gamesRepository.gameFilters,
                    middleLayer.gameLayer.recentlyPlayed,
                ),

                getSortingState(middleLayer),
                getSelectedCategory(middleLayer),
                middleLayer.gameLayer.recentlyPlayed,
            )
        } ?: run {
            games
        }
    }

    fun getSelectedCategory(layer: IMiddleLayer): String {
        return layer.sortFiltersSectionState.categoryCheckedStateFlow.value
    }

    fun getSortingState(layer: IMiddleLayer): OptionState {
        val category = getSelectedCategory(layer)
        // Both the sort type and its state are looked up for the currently selected category.
        val sortType = layer.settings.getSortType(true, category)
        return layer.settings.getSortState(sortType, category)
    }

    fun getFilteredGames(
        games: List<LobbyGameInfo>,
        filtration: MainGamesFiltration,
        state: OptionState,
        selectedCategory: String,
        recentlyPlayed: RecentlyPlayed
    ): List<LobbyGameInfo> {
        val filteredGames = games.filter { gameInfo ->
            filtration.isSuitableGame(gameInfo)
        }.toMutableList()
        val comparator = state.getSelectedNotDefaultComparator()
        val shouldBeSortedBySelectedCategory = filtration.shouldBeSortedBySelectedCategory()
        // With a sort selected, the method returns here. The recently sort, when the filtration
        // sorts by category, first narrows to that category, or to recently played games for
        // "recently_played", and then sorts. Any other sort orders all suitable games.
        if (comparator != null) {
            return if (comparator is Sorting.Recently && shouldBeSortedBySelectedCategory) {
                val games = if (selectedCategory == "recently_played") {
                    filteredGames.filter { recentlyPlayed.recentlyPlayedList.contains(it) }
                } else {
                    filtration.filterAndSortByCategory(filteredGames)
                }
                games.sortedWith(comparator).toMutableList()
            } else {
                filteredGames.sortedWith(comparator).toMutableList()
            }
        }

        // Without a sort, category ordering is applied unless the category is "recently_played",
        // which keeps the filtered order.
        val resultGames = if (shouldBeSortedBySelectedCategory && selectedCategory != "recently_played") {
            filtration.filterAndSortByCategory(filteredGames)
        } else {
            filteredGames
        }

        return resultGames
    }

    fun filterAndSort(data: FilterData, games: List<LobbyGameInfo>) : List<LobbyGameInfo>
    {
        val filterAndSortedGames = mutableListOf<LobbyGameInfo>()
        // Output follows the id order and skips ids with no game. A repeated id adds the game
        // again. Ids [5,2,9] over games 2 and 5 give [5,2].
        data.gameIds.forEach { id ->
            games.find { it.id == id }?.let {
                filterAndSortedGames.add(it)
            }
        }

        return filterAndSortedGames
    }

    fun getFilters(middleLayer: IMiddleLayer): FilterRules {
        return FiltersMapperFactory.create(middleLayer).getFilterRules()
    }

    /**
     * The filter rules as they stand in the saved filters state.
     */
    @get:JvmName("filtersOf")
    val IMiddleLayer.filters: FilterRules
        get() = getFilters(this)


    fun OptionState.getSelectedNotDefaultComparator(): Comparator<LobbyGameInfo>? {
        // Takes the first selected key in the state's iteration order. "az" and "recently" map to
        // comparators, and any other key or no selection gives null.
        val sortState = state.filter {(_, isSelected) ->
            isSelected
        }

        return sortState.entries.firstOrNull()?.key?.let {sortType ->
            when(sortType) {
                "az" -> com.bralevo.unified.main.gamelist.sort.Sorting.Alphabetical
                "recently" -> com.bralevo.unified.main.gamelist.sort.Sorting.Recently
                else -> null
            }
        }
    }
}
