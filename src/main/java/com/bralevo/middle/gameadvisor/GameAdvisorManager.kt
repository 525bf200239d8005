package com.bralevo.middle.gameadvisor

import com.bralevo.middle.model.gameadvisor.GameAdvisorData

/**
 * Fetches and caches the "you may also like" data of a game.
 */
interface GameAdvisorManager {
    suspend fun getGameAdvisorData(gameId: String, useCache: Boolean): GameAdvisorData

    suspend fun hasGameAdvisorData(gameId: String): Boolean

    fun removeFromCache(gameId: String?)
}
