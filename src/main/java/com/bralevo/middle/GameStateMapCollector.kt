/*
 * Ignores each value's content and emits true downstream once per value received.
 */
package com.bralevo.middle

import kotlinx.coroutines.flow.FlowCollector

class GameStateMapCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit(true)
    }
}
