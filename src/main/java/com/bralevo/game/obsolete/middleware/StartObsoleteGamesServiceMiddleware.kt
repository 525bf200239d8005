/*
 * Starts the lobby's obsolete games service and passes it a callback that removes the obsolete
 * games of the checked technology.
 */
package com.bralevo.game.obsolete.middleware

import android.content.Context
import com.bralevo.middle.Lobby
import com.bralevo.unified.commons.model.GameInfo

/**
 * Starts obsolete games service
 */
class StartObsoleteGamesServiceMiddleware(val lobby: Lobby) : ObsoleteGamesMiddleware() {

    override suspend fun checkCurrent(technology: GameInfo.GameTechnology, context: Context) {
        lobby.startObsoleteGamesService { it.removeObsoleteGamesByTechnology(technology) }
    }
}
