/*
 * Collector that maps each pair to its first flag and emits that downstream, discarding the second
 * flag.
 */
package com.bralevo.middle.waitingmessages

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeFirstCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) = downstream.emit(value.first)
}
