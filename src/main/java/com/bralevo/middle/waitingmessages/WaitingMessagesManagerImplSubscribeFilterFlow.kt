/*
 * Flow that applies the pair filter to upstream. Each collect starts a new upstream collection and
 * wraps the downstream collector in WaitingMessagesManagerImplSubscribeFilterCollector, which
 * drops pairs with first true and second false.
 */
package com.bralevo.middle.waitingmessages

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeFilterFlow(
    private val upstream: Flow<Pair<Boolean, Boolean>>
): Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        upstream.collect(WaitingMessagesManagerImplSubscribeFilterCollector(collector))
    }
}
