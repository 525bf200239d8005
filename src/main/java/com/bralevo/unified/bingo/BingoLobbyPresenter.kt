/*
 * Drives the bingo lobby screen: it collects game info from a flow, stores the tabs and games in a
 * BingoData holder and keeps one countdown timer per game id. onRequestResult replaces the data,
 * then either updates and restarts the existing timers or discards them when no games were loaded
 * before. A timer that finishes, or is already due when timers restart, removes its game from
 * BingoData and triggers a redraw through showData. onStart resumes the timers and onStop pauses
 * them without discarding them; timers are created only when the view calls startTimer for a game.
 */
package com.bralevo.unified.bingo

import android.view.View

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoLobbyGamesResponse
import com.bralevo.middle.bingolobby.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BingoLobbyPresenter(
    view: BingoLobbyContract.View,
    navigator: BingoLobbyContract.Navigator,
    middleLayer: MiddleLayer
) :
    BaseBingoPresenterImpl<BingoLobbyContract.View, BingoLobbyContract.Navigator>(
        view,
        navigator,
        middleLayer
    ),
    BingoLobbyContract.Presenter {

    private val bingoData = BingoData(middleLayer.gamesRepository.bingoGameTypeIcons)
    /**
     * Keyed by game id; entries are added only in startTimer and removed when a game disappears,
     * expires or reInitTimers runs.
     */
    private val mapOfTickingTimers = mutableMapOf<String, BingoTimer>()

    private var jobBingoGamesInfo: Job? = null

    override fun getBingoGamesInfo() {
        // A running fetch makes this call a no-op, so repeated calls don't start parallel
        // collectors.
        if (jobBingoGamesInfo?.isActive == true) return
        jobBingoGamesInfo = presenterScope.launch(handler) {
            bingoLobbyClient.getBingoGamesInfo()
                // retry up to 3 times, waiting 5 seconds between attempts
                .retryWhen { _, attempt ->
                    if (attempt < 3) {
                        delay(5000)
                        // The attempt count starts at 0, so attempts 0, 1 and 2 retry and the
                        // fourth failure goes to handler.
                        true
                    } else false
                }
                .collect {
                    onRequestResult(it)
                }
        }
    }

    override fun onStart() {
        super.onStart()
        startAllTimers()
        view.showLoading()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the reference without cancelling lets the next getBingoGamesInfo call launch a
        // new job.
        jobBingoGamesInfo = null
        // stop rather than fullStop keeps the timers in the map so onStart can resume them.
        mapOfTickingTimers.forEach { it.value.stop() }
    }

    override fun onUserStateChanged() {
        // Cancelling first makes the active-job check in getBingoGamesInfo pass, so the refetch
        // really runs.
        jobBingoGamesInfo?.cancel()
        view.showLoading()
        getBingoGamesInfo()
    }

    override fun onGameClick(game: BingoGameDomain, transitionView: View) {
        navigator?.showDetails(game, startedTimeValue, transitionView)
    }

    override fun onPlayClick(game: BingoGameDomain) {
        runGame(game)
    }

    suspend fun onRequestResult(bingoLobbyGamesResponse: BingoLobbyGamesResponse) {
        // This is read before setData replaces the list; an empty list means nothing was loaded
        // yet, so the timers are rebuilt instead of updated.
        val hasStarted = bingoData.listOfGames.isNotEmpty()
        val selectedTabPos = getSelectedTabPos()
        val tabs =
            bingoLobbyGamesResponse.updateLobbyModel?.tabs?.listOfTabs ?: emptyList()
        val games =
            (bingoLobbyGamesResponse.updateLobbyModel?.listOfGames ?: emptyList())
                .map { map(it, middleLayer.userService.balanceManager) }
        bingoData.setData(tabs, games.toMutableList())

        setStartedTime()
        if (hasStarted) {
            updateTimers()
            withContext(Dispatchers.Main) { startAllTimers() }
        } else reInitTimers()
        // The category index is passed only if the selected tab position moved, e.g. 2 before and
        // 1 after passes 1, while an unchanged position passes null.
        showData(true, getSelectedTabPos().takeIf { it != selectedTabPos })
    }

    fun reInitTimers() {
        mapOfTickingTimers.forEach { it.value.fullStop() }
        mapOfTickingTimers.clear()
    }

    override fun clearAllTimers() {
        reInitTimers()
    }

    fun showData(scrollGames: Boolean? = null, categoriesScrollIndex: Int? = null) {
        presenterScope.launch(handler) {
            view.showBingoGamesInfo(
                bingoData.tabs,
                bingoData.filteredGames,
                scrollGames,
                categoriesScrollIndex
            )
        }
    }

    fun updateTimers() {
        // Keys are collected first and removed after the loop, because removing from the map while
        // iterating it would throw ConcurrentModificationException.
        val removedGamesTmp = mutableListOf<String>()
        mapOfTickingTimers.forEach {
            bingoData.getGame(it.key).let { gameTemp ->
                if (gameTemp == null) {
                    it.value.fullStop()
                    removedGamesTmp.add(it.key)
                } else {
                    val delayedValue = bingoData.getDelayTimeInMilliseconds(gameTemp.gameId)
                    it.value.update(delayedValue)
                }

            }
        }
        removedGamesTmp.forEach {
            mapOfTickingTimers.remove((it))
        }
    }

    fun startAllTimers() {
        val removedGamesTmp = mutableListOf<String>()
        mapOfTickingTimers.forEach {
            // Timers already at their target time are not restarted; their games are dropped and
            // the list is redrawn once for all of them.
            if (it.value.timeReached()) {
                removedGamesTmp.add(it.key)
            } else {
                it.value.start()
            }
        }

        if (removedGamesTmp.isNotEmpty()) {
            removedGamesTmp.forEach { mapOfTickingTimers.remove(it) }
            bingoData.removeExpiredGames(*removedGamesTmp.toTypedArray())
            showData()
        }
    }

    /**
     * This returns -1 when the selected tab is not in tabs.
     */
    override fun getSelectedTabPos() = bingoData.tabs.indexOf(bingoData.selectedTab)

    override fun onCategorySelect(pos: Int) {
        bingoData.selectTab(pos)
        showData(true, getSelectedTabPos())
    }

    override fun startTimer(gameId: String, timerListener: TimerListener) {
        val delayedValue = bingoData.getDelayTimeInMilliseconds(gameId)
        // Only the first call for an id creates a timer with the current delay; later calls reuse
        // it and only pass the new listener.
        if (!mapOfTickingTimers.containsKey(gameId)) mapOfTickingTimers[gameId] =
            BingoTimer(gameId, this, delayedValue, adjustTime = true)
        mapOfTickingTimers[gameId]?.start(timerListener)
    }

    override fun onFinishTicking(gameId: String) {
        // remove returns null if the timer was already dropped, so the game is not removed or
        // redrawn a second time.
        if (mapOfTickingTimers.remove(gameId) != null) {
            bingoData.removeExpiredGames(gameId)
            showData()
        }
    }

}
