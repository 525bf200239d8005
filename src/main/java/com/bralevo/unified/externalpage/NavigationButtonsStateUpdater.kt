package com.bralevo.unified.externalpage

import kotlinx.coroutines.CoroutineScope

/**
 * Function object class for checking navigation buttons state
 * after a request has been intercepted
 */
class NavigationButtonsStateUpdater(private val fragment: ExternalPageFragment) {
    /**
     * The scope is unused; the check runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.checkNavigationButtonsState()
    }
}
