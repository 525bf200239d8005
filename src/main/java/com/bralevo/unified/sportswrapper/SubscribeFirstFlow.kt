/*
 * Passes each upstream Unit through, first setting BaseSportsWrapperPresenter's shared
 * first-launch flag to true and its readiness to SportsReady(false, false).
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeFirstFlow(private val upstream: Flow<Unit>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        return upstream.collect {
            BaseSportsWrapperPresenter._isFirstLaunch.emit(true)
            BaseSportsWrapperPresenter._sportsReadyFlowMutable.emit(SportsReady(false, false))
            // The collector gets the value only after both shared emits have returned.
            collector.emit(it)
        }
    }
}
