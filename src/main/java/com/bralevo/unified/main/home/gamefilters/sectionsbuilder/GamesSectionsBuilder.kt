package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * Builds the games sections of the home screen.
 */
interface GamesSectionsBuilder {
    fun addGamesSection()

    fun removeAndAddGameList(gameList: List<LobbyGameInfo>)

    fun clearVisualState()
}
