package com.bralevo.middle.waitingmessages

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes [Unit] downstream for every value it gets; the value itself is dropped.
 */
internal class WaitingMessagesManagerImplSubscribeMapCollector(
    private val downstream: FlowCollector<Unit>,
    @Suppress("unused") private val manager: WaitingMessagesManagerImpl
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = downstream.emit(Unit)
}
