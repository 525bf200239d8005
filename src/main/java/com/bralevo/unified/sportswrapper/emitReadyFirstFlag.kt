package com.bralevo.unified.sportswrapper

suspend fun emitReadyFirstFlag(presenter: BaseSportsWrapperPresenter) {
    // Reads then emits, so a concurrent update between the two calls can be overwritten.
    val value = presenter.sportsReadyFlowMutable.value
    presenter.sportsReadyFlowMutable.emit(
        value.copy(
            portalReady = true
        )
    )
}
