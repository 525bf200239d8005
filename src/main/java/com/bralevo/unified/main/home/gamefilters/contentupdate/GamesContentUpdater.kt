package com.bralevo.unified.main.home.gamefilters.contentupdate

import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * Puts a new list of games into the games sections of the home screen.
 */
interface GamesContentUpdater {
    fun updateGameList(games: List<LobbyGameInfo>)
}
