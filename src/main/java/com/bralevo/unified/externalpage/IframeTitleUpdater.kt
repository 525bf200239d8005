package com.bralevo.unified.externalpage

import kotlinx.coroutines.CoroutineScope

/**
 * Function object class for updating external page title
 * from a coroutine
 */
class IframeTitleUpdater(private val fragment: ExternalPageFragment,
                         /**
                          * Current title
                          */
                         private val title: String) {
    /**
     * The title is fixed at construction, so each new title needs a new instance.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.setTitle(title)
    }
}
