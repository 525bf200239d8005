/*
 * Turns a flow of user states into a flow of logged-in flags by wrapping each collector in a
 * LoginStateFlowCollector.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginStateFlow(
    private val source: Flow<UserState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoginStateFlowCollector(collector))
    }
}
