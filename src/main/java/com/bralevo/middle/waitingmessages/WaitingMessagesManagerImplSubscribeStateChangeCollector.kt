/*
 * Collector that passes each Boolean to impl.handleUserStateChange and then emits Unit downstream
 * as a tick for each change.
 */
package com.bralevo.middle.waitingmessages

import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeStateChangeCollector(
    private val downstream: FlowCollector<Unit>,
    private val impl: WaitingMessagesManagerImpl
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // This runs before the emit, so downstream sees Unit only after handling finishes. If it
        // throws, nothing is emitted for that value.
        impl.handleUserStateChange(value)
        downstream.emit(Unit)
    }
}
