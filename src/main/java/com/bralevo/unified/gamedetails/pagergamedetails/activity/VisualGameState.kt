package com.bralevo.unified.gamedetails.pagergamedetails.activity

/**
 * What a game details card shows for its game: the game's download state combined with the login
 * state, with the download progress and whether demo play is offered where they matter.
 */
sealed class VisualGameState {
    object Non : VisualGameState()

    data class Downloading(val progress: Int) : VisualGameState()

    object Paused : VisualGameState()

    object Downloaded : VisualGameState()

    object Installing : VisualGameState()

    data class InstalledLoggedIn(val isDemoSupported: Boolean) : VisualGameState()

    data class InstalledLoggedOut(val isDemoSupported: Boolean) : VisualGameState()

    data class CheckingUpdate(val isDemoSupported: Boolean) : VisualGameState()

    data class WaitingForUpdateLoggedIn(val isDemoSupported: Boolean) : VisualGameState()

    data class WaitingForUpdateLoggedOut(val isDemoSupported: Boolean) : VisualGameState()

    data class Updating(val progress: Int) : VisualGameState()

    object InstallingUpdate : VisualGameState()

    object Deleting : VisualGameState()

    object Failed : VisualGameState()
}
