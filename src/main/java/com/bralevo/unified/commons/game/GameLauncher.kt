package com.bralevo.unified.commons.game

/**
 * A screen that can start a game in real-money mode by its id (toaster and engagement actions).
 */
interface GameLauncher {
    /**
     * [analyticsParams] go with the launch to analytics; [forcedLiveLaunch] launches a game the
     * lobby does not list as a live game.
     */
    fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, forcedLiveLaunch: Boolean = false)
}
