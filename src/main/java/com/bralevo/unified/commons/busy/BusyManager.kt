/*
 * Tracks which games are busy and reports whether any game is busy. BusyManager keeps one
 * GameBusyManager per game id. Each GameBusyManager merges three boolean inputs (round, autoplay,
 * UI blocked) into a BusyEvent and publishes it on busyFlow. Callers can read a one-time snapshot
 * or a combined flow. onDestroy stops every game's collecting job.
 */
package com.bralevo.unified.commons.busy

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BusyManager {

    private val busyManagersMap = mutableMapOf<String, GameBusyManager>()

    /**
     * Returns the stored manager for gameId, or creates and stores one first, so repeated calls
     * for the same id share one instance and its job.
     */
    fun forGame(gameId: String): GameBusyManager {
        return if (busyManagersMap.containsKey(gameId)) {
            busyManagersMap[gameId]!!
        } else {
            busyManagersMap[gameId] = GameBusyManager()
            busyManagersMap[gameId]!!
        }
    }

    fun isAnyGameBusy(): Boolean = busyManagersMap.values.any { it.busyFlow.value.isBusy() }

    /**
     * Combines only the managers that exist at call time, so games added later are not seen by
     * this flow. With no games, it emits a single false.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun isAnyGameBusyFlow(): Flow<Boolean> = busyManagersMap.values.map { it.busyFlow }
        .let { flows ->
            if (flows.isEmpty()) flowOf(false) else combine(flows) { events -> events.any { it.isBusy() } }
        }

    fun onDestroy() {
        busyManagersMap.values.forEach { it.onDestroy() }
    }

    class GameBusyManager {

        val busyFlow: MutableStateFlow<BusyEvent> =
            MutableStateFlow(BusyEvent(isGameRound = false, isAutoplay = false, isUiBlocked = false))
        private val autoplayFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
        private val gameRoundFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
        private val uiBlockedSubject: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

        /**
         * Starts collecting as soon as the instance is built. Each notify call updates one input,
         * and combine emits a new BusyEvent. For example, notifyAutoplayState(true) gives
         * isAutoplay true, so isBusy() is true.
         */
        private val job: Job = combine(gameRoundFlow, autoplayFlow, uiBlockedSubject) { round, autoplay, isUiBLocked ->
            BusyEvent(isGameRound = round, isAutoplay = autoplay, isUiBlocked = isUiBLocked)
        }.flowOn(Dispatchers.IO).onEach {
            busyFlow.onNext(it)
        }.catch {
            Logger.error(it)
        }.launchIn(uiScopeNonCancelable)

        fun notifyAutoplayState(state: Boolean) {
            autoplayFlow.onNext(state)
        }

        fun notifyRoundState(state: Boolean) {
            gameRoundFlow.onNext(state)
        }

        fun notifyUiState(state: Boolean) {
            uiBlockedSubject.onNext(state)
        }

        fun onDestroy() {
            job.cancelSafely()
        }
    }

    companion object {

        val DEFAULT_STATE: BusyEvent = BusyEvent(isGameRound = false, isAutoplay = false, isUiBlocked = false)
    }

    data class BusyEvent(val isGameRound: Boolean, val isAutoplay: Boolean, val isUiBlocked: Boolean) {
        /**
         * A game counts as busy while any one of the three flags is set.
         */
        fun isBusy(): Boolean = isGameRound || isAutoplay || isUiBlocked
    }
}
