/*
 * Builds the parcelable data for one horizontal game row from a game section, choosing which games
 * it holds and returning null when that choice is empty.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.os.Parcelable

import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.sort.Sorting

import kotlinx.parcelize.Parcelize

@Parcelize
data class HorizontalGamesSectionData(
    val id: String,
    val games: List<LobbyGameInfo>
) : Parcelable {
    companion object {
        fun from(
            gameSection: GameSection,
            games: List<LobbyGameInfo>,
            recentlyPlayedList: List<LobbyGameInfo>
        ): HorizontalGamesSectionData? {
            // The recently played section ignores its own game list and uses recentlyPlayedList
            // sorted by Sorting.Recently.
            val sectionGames = if (gameSection.sectionId == "recently_played") {
                recentlyPlayedList.sortedWith(Sorting.Recently)
            } else {
                // Section order is kept. Ids with no match in games are dropped, a repeated id
                // yields a repeated entry, and the first game with a given id wins.
                gameSection.gameList.mapNotNull { gameId -> games.firstOrNull { it.id == gameId } }
            }

            // An empty section yields null, so a row with no games is not built.
            return if (sectionGames.isNotEmpty()) {
                HorizontalGamesSectionData(
                    id = gameSection.sectionId,
                    games = sectionGames
                )
            } else {
                null
            }
        }
    }
}
