package com.bralevo.unified.commons.game

import android.app.Activity
import android.content.Intent
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.busy.BusyManager

/**
 * The screen that hosts running games (the multiple-games activity), as the game fragments and
 * the html protocol handlers reach it: the lobby, the games' busy state, closing, relaunching and
 * switching between real and demo play.
 */
interface GameWrapper : NavigationValidator {
    var lobby: GamesLobbyInterface
    val busyManager: BusyManager

    fun isOpenedGame(): Boolean
    fun isTryReLogin(): Boolean
    fun isIPChangeReLoginProcessing(): Boolean
    fun isAutoPlay(): Boolean
    fun setAutoPlay(value: Boolean)

    fun onGameStateChanged(isBusy: Boolean)
    fun launchGame(params: LaunchGameParams)
    fun switchGame(params: LaunchGameParams)
    fun updateRealMode(isRealMode: Boolean)
    fun showLogin()
    fun logOut()
    fun showSuitePage(suite: String, subpage: String)
    fun openGameAdvisor(currentGameId: String, closeOnReturn: Boolean)

    /** Closes the games screen at once; [goToHomePage] sends the lobby to its home page. */
    fun closeForceFromWrapper(goToHomePage: Boolean)

    /** Lets the open game finish its work, then closes the screen with [resultCode] and [data]. */
    suspend fun closeSoft(resultCode: Int = Activity.RESULT_CANCELED, data: Intent? = null)
}
