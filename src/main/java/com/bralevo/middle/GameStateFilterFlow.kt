/*
 * Filters state-change events to one game: each collect wraps the collector in
 * GameStateFilterCollector, so the filter runs per event as upstream emits.
 */
package com.bralevo.middle

import com.bralevo.game.StateChangedEvent
import com.bralevo.unified.commons.model.GameInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameStateFilterFlow(private val upstream: Flow<StateChangedEvent>, private val gameInfo: GameInfo) : Flow<StateChangedEvent> {
    override suspend fun collect(collector: FlowCollector<StateChangedEvent>) {
        upstream.collect(GameStateFilterCollector(collector, gameInfo))
    }
}
