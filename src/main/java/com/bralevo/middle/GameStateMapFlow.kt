/*
 * Turns each state-change event into a true signal, so collectors learn that a change happened but
 * not what it was.
 */
package com.bralevo.middle

import com.bralevo.game.StateChangedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameStateMapFlow(private val upstream: Flow<StateChangedEvent>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GameStateMapCollector<StateChangedEvent>(collector))
    }
}
