/*
 * Replaces each value it receives with a new StateChangedEvent and emits that to the wrapped
 * collector, one event per value.
 */
package com.bralevo.game

import kotlinx.coroutines.flow.FlowCollector

class GameLayerImplSpecialMapCollector <T>(
    private val collector: FlowCollector<StateChangedEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(StateChangedEvent())
    }
}
