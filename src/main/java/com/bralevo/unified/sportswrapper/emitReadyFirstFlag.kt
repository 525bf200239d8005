package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.update

suspend fun emitReadyFirstFlag(presenter: BaseSportsWrapperPresenter) {
    // Updates atomically, so a concurrent update is not overwritten.
    presenter.sportsReadyFlowMutable.update { value ->
        value.copy(
            portalReady = true
        )
    }
}
