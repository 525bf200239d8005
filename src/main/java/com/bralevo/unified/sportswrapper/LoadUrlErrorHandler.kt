package com.bralevo.unified.sportswrapper

import com.bralevo.middle.features.velvetec.VelveTecRequestCancelledException
import kotlinx.coroutines.flow.FlowCollector

class LoadUrlErrorHandler(private val presenter: BaseSportsWrapperPresenter) {
    /**
     * A cancelled VelveTec request routes to casino; any other error routes to the main screen.
     */
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        if (e is VelveTecRequestCancelledException) {
            presenter.navigator?.goToCasino()
        } else {
            presenter.navigator?.goToMainScreen()
        }
        // Reload and hide loading run on every error path, after navigation, even with no
        // navigator.
        presenter.reloadUrl()
        presenter.navigator?.forceHideLoadingView()
    }
}
