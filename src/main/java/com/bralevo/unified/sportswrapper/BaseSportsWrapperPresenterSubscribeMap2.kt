package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each upstream value marks the first launch, resets sports readiness
 * and emits Unit.
 */
internal class BaseSportsWrapperPresenterSubscribeMap2(private val `$this$unsafeTransform$iv`: Flow<Boolean>) : Flow<Unit> {
    /**
     * Every upstream value, true or false, triggers the shared resets; wrapping the filter makes
     * only logins count.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        this@BaseSportsWrapperPresenterSubscribeMap2.`$this$unsafeTransform$iv`.collect(
            BaseSportsWrapperPresenterSubscribeMap2Emitter<Unit>(collector)
        )
    }
}
