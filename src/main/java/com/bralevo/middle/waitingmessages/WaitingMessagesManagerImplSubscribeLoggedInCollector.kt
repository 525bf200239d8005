/*
 * Collector that maps each UserState to its isLoggedIn flag and forwards that Boolean downstream,
 * one emission per state.
 */
package com.bralevo.middle.waitingmessages

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeLoggedInCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<UserState> {
    override suspend fun emit(value: UserState) = downstream.emit(value.isLoggedIn)
}
