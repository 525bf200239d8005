/*
 * Forwards a state-change event downstream only when its gameId equals the held game's id; other
 * events are dropped, and non-events throw ClassCastException.
 */
package com.bralevo.middle

import com.bralevo.game.StateChangedEvent
import com.bralevo.unified.commons.model.GameInfo

import kotlinx.coroutines.flow.FlowCollector

class GameStateFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val gameInfo: GameInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as StateChangedEvent).gameId == gameInfo.id)
            downstream.emit(value)
    }
}
