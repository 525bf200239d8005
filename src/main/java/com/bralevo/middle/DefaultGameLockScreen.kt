/*
 * Lock screen that never locks a game and accepts every password given.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.GamesLobbyInterface

class DefaultGameLockScreen : GamesLobbyInterface.GameLockScreen {
    override fun isGameLocked(gameId: String) = false
    override fun validatePassword(password: String) = true
}
