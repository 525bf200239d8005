/*
 * For each upstream value, whether true or false, marks first launch and resets readiness to
 * SportsReady(false, false).
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

class SubscribeSecondFlowCollector<T>(
    private val collector: FlowCollector<Unit>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        BaseSportsWrapperPresenter._isFirstLaunch.emit(true)
        BaseSportsWrapperPresenter._sportsReadyFlowMutable.emit(SportsReady(false, false))
        // The incoming value is discarded, and Unit goes downstream instead.
        collector.emit(Unit)
    }
}
