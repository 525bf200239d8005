/*
 * Ignores the incoming Boolean's value: every emission updates shared presenter state, then
 * notifies downstream.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

internal class LoginResetMapCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both shared flows are updated before Unit goes downstream, so downstream sees the reset
        // state.
        BaseSportsWrapperPresenter._isFirstLaunch.emit(true)
        BaseSportsWrapperPresenter._sportsReadyFlowMutable.emit(SportsReady(false, false))
        collector.emit(Unit as T)
    }
}
