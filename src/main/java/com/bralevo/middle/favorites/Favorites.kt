package com.bralevo.middle.favorites

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow

/**
 * The player's favourite games, kept on the game server.
 */
interface Favorites {
    fun getFavorites(): Flow<List<LobbyGameInfo>>

    fun isFavorite(gameInfo: GameInfo): Boolean

    suspend fun addFavorite(info: GameInfo)

    suspend fun removeFavorite(info: GameInfo)

    /** Why a favourites request failed. */
    enum class Error {
        USER_IS_NOT_LOGGED_IN,
        UMS_ERROR
    }

    class FavoritesException(val error: Error) : Exception(error.name)
}
