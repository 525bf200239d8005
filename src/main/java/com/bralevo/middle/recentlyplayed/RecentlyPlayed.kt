package com.bralevo.middle.recentlyplayed

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The games the user played last, most recent first.
 */
interface RecentlyPlayed {

    /** Emits when the cached list is replaced. */
    val recentlyPlayedCacheChangedTriggerFlow: SharedFlow<Unit>

    val recentlyPlayedFlow: Flow<List<LobbyGameInfo>>

    /** The cached list, as last loaded. */
    val recentlyPlayedList: List<LobbyGameInfo>

    fun removeRecords(game: GameInfo)

    suspend fun getAllRecentlyPlayed(): List<LobbyGameInfo>

    suspend fun getRecentlyPlayed(limit: Int): List<LobbyGameInfo>

    fun refreshCachedGamesList()

    fun updateLastPlayed(game: GameInfo)

    companion object {
        /** The id of the recently played category. */
        const val CATEGORY_ID = "recently_played"
    }
}
