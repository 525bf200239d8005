/*
 * Declares what the regulation bar in the game overlay must support: showing and hiding it,
 * switching to regulation, game-history or search views, and setting the clock's zone, offset and
 * date format. It also covers driving the session timers and the clock widget, and exposing its
 * root View.
 */
package com.bralevo.gameplatform.overlay.view.game

import android.view.View
import android.widget.TextView
import com.bralevo.unified.commons.model.NetPosition
import kotlinx.coroutines.flow.Flow

interface IGameRegulationBarView {
    fun show()
    fun hide()
    fun showRegulation(isFun: Boolean, isGameMode: Boolean)
    fun showGameHistory()
    fun showGameSearch()
    fun setTimeZone(timeZoneId: String)
    fun setTimeOffset(timeOffset: Long)
    fun setDateFormat(dateFormat: String)

    /**
     * The display formats of the user session and the game session timers.
     */
    fun setTimersFormat(userSessionTimerFormat: String, gameSessionTimerFormat: String)
    fun setUserSessionTimerState(isInitialized: Boolean, isLoading: Boolean, seconds: Long)
    fun updateGameSessionTimer(seconds: Boolean, isWarning: Boolean = false)
    fun showGameSessionTimer(show: Boolean)
    var isClockWidgetEnable: Boolean
    fun showClock(show: Boolean)
    fun setVisibility(visibility: Int)
    /**
     * Net position arrives as a Flow, so the bar can follow changing and null values over time.
     */
    fun showNetPosition(visible: Boolean, netPosition: Flow<NetPosition?>)
    fun getTopUserName(): TextView?
    val view: View
}
