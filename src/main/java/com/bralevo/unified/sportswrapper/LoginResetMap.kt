package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each upstream value marks the first launch, resets sports readiness
 * and emits Unit.
 */
internal class LoginResetMap(private val upstream: Flow<Boolean>) : Flow<Unit> {
    /**
     * Every upstream value, true or false, triggers the shared resets; wrapping the filter makes
     * only logins count.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        this@LoginResetMap.upstream.collect(
            LoginResetMapCollector<Unit>(collector)
        )
    }
}
