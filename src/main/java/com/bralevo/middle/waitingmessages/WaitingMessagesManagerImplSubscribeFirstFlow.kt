/*
 * Flow that maps upstream pairs to their first Boolean. Each collect runs a new upstream
 * collection through WaitingMessagesManagerImplSubscribeFirstCollector.
 */
package com.bralevo.middle.waitingmessages

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeFirstFlow(
    private val upstream: Flow<Pair<Boolean, Boolean>>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(WaitingMessagesManagerImplSubscribeFirstCollector(collector))
    }
}
