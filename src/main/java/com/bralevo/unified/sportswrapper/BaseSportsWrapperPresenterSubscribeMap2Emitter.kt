package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

internal class BaseSportsWrapperPresenterSubscribeMap2Emitter<T>(private val `$this_unsafeTransform`: FlowCollector<T>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // First-launch is set before readiness is reset, so observers see both updates before Unit
        // goes downstream.
        BaseSportsWrapperPresenter._isFirstLaunch.emit(true)
        BaseSportsWrapperPresenter._sportsReadyFlowMutable.emit(SportsReady(false, false))
        `$this_unsafeTransform`.emit(Unit as T)
    }
}
