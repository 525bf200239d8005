/*
 * Filtering collector that forwards each pair downstream unless its first flag is true and its
 * second is false.
 */
package com.bralevo.middle.waitingmessages

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeFilterCollector(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        // For example, (true, false) is dropped, while (true, true), (false, true) and (false,
        // false) pass through.
        if (value.second || !value.first)
            downstream.emit(value)
    }
}
