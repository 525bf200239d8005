/*
 * Maps a stream of user states to a stream of logged-in flags, emitting one Boolean per upstream
 * state through a wrapping collector, without filtering or dropping repeats.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggedInStateFlow(
    private val upstream: Flow<UserState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector))
    }

    /**
     * Forwards each state's flag to the downstream collector in arrival order.
     */
    private class Collector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<UserState> {

        override suspend fun emit(value: UserState) {
            collector.emit(value.isLoggedIn)
        }
    }
}
