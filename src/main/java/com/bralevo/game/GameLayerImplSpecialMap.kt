/*
 * Adapts any upstream flow into one that emits a new StateChangedEvent for each upstream value,
 * discarding the value itself.
 */
package com.bralevo.game

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameLayerImplSpecialMap(private val upstream: Flow<Any?>) :Flow<StateChangedEvent> {
    override suspend fun collect(collector: FlowCollector<StateChangedEvent>) {
        upstream.collect(GameLayerImplSpecialMapCollector<Any?>(collector))
    }
}
