package com.bralevo.unified.sportswrapper

/**
 * Only the second flag changes; the first keeps whatever value was last read.
 */
suspend fun emitReadySecondFlag(presenter: BaseSportsWrapperPresenter) {
    val value = presenter.sportsReadyFlowMutable.value
    presenter.sportsReadyFlowMutable.emit(
        value.copy(
            sportsbookReady = true
        )
    )
}
