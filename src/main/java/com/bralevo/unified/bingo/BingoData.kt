/*
 * Keeps the bingo lobby's tabs and games and derives the visible list. Setting games drops those
 * with 0 ms left and stamps icon keys; filterTabs then keeps only tabs some game references, the
 * tabs setter restores or picks a selected tab, and filteredGames narrows and sorts games by that
 * tab's id.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel

class BingoData(
    private val bingoGameTypeIcons: Map<String, List<String>>
) {

    var tabs: List<BingoTabModel> = emptyList()
        set(value) {
            // Read before the assignment, so this is the selection among the old tabs.
            val previous = selectedTab
            // True when no incoming tab is flagged as selected.
            val hasNoSelectedTab = value.any { t -> t.defaultSelectedTab == true } == false

            // On the first assignment field is still empty, so the incoming flags decide the
            // selection.
            val keepSelectedTab = field.isNotEmpty() && (value.contains(previous) || hasNoSelectedTab)

            field = value

            // Restore the previous selection, or fall back to the first tab when none is marked as selected
            if (keepSelectedTab && previous != null) {
                // Sets the flag on the new tab with this id and clears it on every other tab.
                selectTab(previous.id)
            } else if (hasNoSelectedTab && value.isNotEmpty()) {
                selectTab(value[0].id)
            }
        }

    var listOfGames: List<BingoGameDomain> = mutableListOf()
        set(value) {
            // Games with exactly 0 ms left are dropped, and this reruns on each reassignment,
            // including removeExpiredGames.
            field = value.filter { gameDomain -> gameDomain.timeRemaining != 0L }.toMutableList()
            // Writes into the game objects themselves, storing an icon key or an empty string.
            field.forEach { gameDomain -> gameDomain.gameTypeIcon = findRelatedIcon(gameDomain.gameType) }
        }

    val filteredGames: List<BingoGameDomain>
        get() {
            val selectedTab = selectedTab?.id

            val filterGames = listOfGames.filter { game ->
                return@filter selectedTab == null || game.tabs.contains(selectedTab)
            }

            // Ascending, so the game nearest its end comes first.
            return filterGames.sortedBy(BingoGameDomain::timeRemaining)
        }

    fun getGame(id: String): BingoGameDomain? {
        return listOfGames.firstOrNull { game -> game.gameId == id }
    }

    val selectedTab: BingoTabModel?
        get() = tabs.firstOrNull { tab -> tab.defaultSelectedTab == true }

    fun removeExpiredGames(vararg expiredIds: String) {
        listOfGames = listOfGames.filter { game -> !expiredIds.contains(game.gameId) }
        // A tab whose last game was removed disappears, which can move the selection to the first
        // remaining tab.
        filterTabs(tabs)
    }

    fun selectTab(id: Int) {
        tabs.forEach { tab ->
            tab.defaultSelectedTab = id == tab.id
        }
    }

    fun setData(newTabs: List<BingoTabModel>, newListOfGames: List<BingoGameDomain>) {
        // Games go first because filterTabs checks each tab against listOfGames.
        this.listOfGames = newListOfGames
        filterTabs(newTabs)
    }

    fun filterTabs(tabs: List<BingoTabModel>) {
        val filtered = mutableListOf<BingoTabModel>()
        tabs.forEach { tab ->
            if (listOfGames.any { game -> game.tabs.contains(tab.id) }) {
                filtered.add(tab)
            }
        }

        this.tabs = filtered
    }

    /**
     * Returns the first key, in the map's iteration order, whose list holds the type, or an empty
     * string if none does.
     */
    fun findRelatedIcon(type: String): String {
        bingoGameTypeIcons.forEach { typeIcon ->
            if (typeIcon.value.contains(type)) {
                return typeIcon.key
            }
        }

        return ""
    }

    fun getDelayTimeInMilliseconds(gameId: String): Long {
        return listOfGames.firstOrNull { game -> game.gameId == gameId }?.timeRemaining ?: 0
    }
}
