/*
 * Pushes true to presenter.isFirstLaunch for one combination of ready flags.
 */
package com.bralevo.unified.sportswrapper

import com.bralevo.unified.utils.coroutines.onNext

suspend fun handleSportsReadyFlags(
    view: SportsWrapperContract.View,
    presenter: BaseSportsWrapperPresenter,
    flags: Pair<Boolean, Boolean>,
) {
    val (firstFlag, secondFlag) = flags
    // Continues only when first is false, second is true, and the view reports not ready.
    if (firstFlag || !secondFlag || view.isSportsReady(presenter.sportsReadyFlow.value)) return
    presenter.isFirstLaunch.onNext(true)
}
