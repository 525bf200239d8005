/*
 * Error callback for a UserState flow with an empty body: the throwable is dropped, nothing
 * emitted.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

class ObserveServerTimeSettingUserStateErrorHandler :
    suspend (FlowCollector<UserState>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<UserState>,
        e: Throwable
    ) {

    }
}
