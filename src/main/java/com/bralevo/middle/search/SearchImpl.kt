package com.bralevo.middle.search

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchImpl(private val gamesRepository: GamesRepository) : Search {

    private val db = SearchHistoryDb()

    override suspend fun filterGames(query: String?): List<LobbyGameInfo> =
        withContext(Dispatchers.IO) {
            // A null query is treated as an empty string.
            gamesRepository.getLobbyGames(SearchFilter(query ?: ""))
    }

    inner class SearchFilter(val query: String): GamesRepository.Filter {
        /**
         * Matches case-insensitively by lowercasing both sides, so "Slot" finds "Mega Slots". Both
         * the name and the query use Locale.ROOT (lowercase() without a locale uses it too).
         */
        override fun call(gameInfo: LobbyGameInfo) =
                gameInfo.name.lowercase(Locale.ROOT).contains(query.lowercase())
    }

    override suspend fun getSearchHistory(): List<LobbyGameInfo> {
        val history = db.getLastSearchedGames()
        val result = mutableListOf<LobbyGameInfo>()
        for (searchedGame in history) {
            // Games missing from the repository, or history entries without an id, are dropped
            // rather than shown.
            val gameInfo = searchedGame.id?.let { gamesRepository.getLobbyGame(it) }
            if (gameInfo != null) {
                result.add(gameInfo)
            }
        }
        return result
    }

    override fun saveToSearchHistory(gameInfo: LobbyGameInfo) {
        // Runs in a non-cancelable IO scope so the save finishes even if the caller goes away;
        // failures are caught, not thrown.
        ioScopeNonCancelable.launchCatching {
            db.saveToHistory(gameInfo, Date())
        }
    }

    override suspend fun delete(id: String) {
        db.delete(id)
    }

    override suspend fun deleteAll() {
        db.deleteAll()
    }


}
