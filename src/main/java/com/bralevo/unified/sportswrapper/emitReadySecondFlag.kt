package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.update

/**
 * Only the second flag changes; it is updated atomically, so a concurrent update is not
 * overwritten.
 */
suspend fun emitReadySecondFlag(presenter: BaseSportsWrapperPresenter) {
    presenter.sportsReadyFlowMutable.update { value ->
        value.copy(
            sportsbookReady = true
        )
    }
}
