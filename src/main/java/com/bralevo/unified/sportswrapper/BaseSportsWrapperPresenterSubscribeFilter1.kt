package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the upstream flow.
 */
internal class BaseSportsWrapperPresenterSubscribeFilter1(private val `$this$unsafeTransform$iv`: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each collect starts a new upstream collection; values arrive in upstream order and only
     * trues reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this@BaseSportsWrapperPresenterSubscribeFilter1.`$this$unsafeTransform$iv`.collect(
            BaseSportsWrapperPresenterSubscribeFilter1Emitter<Boolean>(collector)
        )
    }
}
