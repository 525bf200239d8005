/*
 * Flow of login flags derived from an upstream of UserState. Every collect starts its own upstream
 * collection and routes the values through WaitingMessagesManagerImplSubscribeLoggedInCollector.
 */
package com.bralevo.middle.waitingmessages

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeLoggedInFlow(
    private val upstream: Flow<UserState>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(WaitingMessagesManagerImplSubscribeLoggedInCollector(collector))
    }
}
