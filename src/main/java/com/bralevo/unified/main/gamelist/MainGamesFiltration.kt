/*
 * Decides which lobby games pass the user's selected filter rules and orders a game list by one
 * selected category. A game passes if it meets the selected rules or, when the recently played
 * rule is selected, its id is in the recently played list. Each selected rule is matched by id to
 * a FilterData entry, and that entry's gameIds decide membership. shouldBeSortedBySelectedCategory
 * tells callers when filterAndSortByCategory is meaningful, since that method reads only the first
 * selected rule.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.model.LobbyGameInfo

class MainGamesFiltration(
    private val enabledFiltersInUi: Set<ContentRule>?,
    private val filtersContent: List<FilterData>,
    private val sectionType: String?,
    private val recentlyPlayedList: RecentlyPlayed
) {

    fun isSuitableGame(game: LobbyGameInfo): Boolean {
        // Either check is enough; with no rules selected, filterByFilters already returns true.
        return (filterByFilters(game) || isRecentlyPlayed(game))
    }

    fun filterAndSortByCategory(resultGameList: List<LobbyGameInfo>): List<LobbyGameInfo> {
        // Uses the first rule in the set's iteration order; if no FilterData has that id, the list
        // is returned unchanged.
        val id = enabledFiltersInUi?.iterator()?.next()?.id
        return filtersContent.firstOrNull { it.filterId == id }
            ?.let { category -> ContentManaging.filterAndSort(category, resultGameList) } ?: resultGameList

    }

    // Counts the selected filters whose game list contains the game.
    // For "list" sections the game has to be in every selected filter, otherwise in at least one.
    private fun filterByFilters(info: LobbyGameInfo): Boolean {
        // A null or empty selection lets every game through.
        return if (enabledFiltersInUi.isNullOrEmpty()) {
            true
        } else {
            // A selected rule with no FilterData counts as not containing the game. Example: three
            // rules selected and the game is in two gives a count of 2, so a "list" section (needs
            // 3) rejects it and other sections accept it.
            enabledFiltersInUi.count { enabledCategoryInfo ->
                filtersContent.firstOrNull { it.filterId == enabledCategoryInfo.id }?.gameIds?.contains(info.id) == true
            }.let { filterAssociatedGameCount ->
                if (sectionType == "list") {
                    filterAssociatedGameCount == enabledFiltersInUi.size
                } else {
                    filterAssociatedGameCount > 0
                }
            }
        }
    }

    fun shouldBeSortedBySelectedCategory(): Boolean {
        return enabledFiltersInUi?.size == 1
    }

    private fun isRecentlyPlayed(info: LobbyGameInfo): Boolean {
        return if (isRecentlyPlayedSelected()) {
            // Matches on game id only.
            recentlyPlayedList.recentlyPlayedList.any { it.id == info.id }
        } else {
            false
        }
    }

    // Checks whether the recently played filter is among the enabled filters
    private fun isRecentlyPlayedSelected(): Boolean {
        return enabledFiltersInUi?.filter {
            // A null set gives null here, which isNullOrEmpty treats as not selected.
            it.id == "recently_played"
        }.let {
            !it.isNullOrEmpty()
        }
    }

}
