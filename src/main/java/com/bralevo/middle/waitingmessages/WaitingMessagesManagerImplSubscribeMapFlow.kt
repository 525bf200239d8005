package com.bralevo.middle.waitingmessages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every value of [source] to [Unit] and passes it on to the collector.
 *
 * @param source The original [Flow] to be mapped.
 * @param manager [WaitingMessagesManagerImpl] handed to the mapping collector
 */
class WaitingMessagesManagerImplSubscribeMapFlow(
    private val source: Flow<Int>,
    private val manager: WaitingMessagesManagerImpl
) : Flow<Unit> {
    /**
     * Collection suspends until the source flow completes; each Int is handed to the mapping
     * collector together with the manager.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(WaitingMessagesManagerImplSubscribeMapCollector(collector, manager))
}
