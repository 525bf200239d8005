/*
 * Gets each user state and emits only its isLoggedIn flag downstream, one Boolean per state, in
 * order.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        downstream.emit(value.isLoggedIn)
    }
}
