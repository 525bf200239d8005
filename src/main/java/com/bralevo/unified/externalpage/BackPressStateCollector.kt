package com.bralevo.unified.externalpage

/**
 * Function object class for handling back press state changes in external page
 */
class BackPressStateCollector(private val fragment: ExternalPageFragment) {
    /**
     * The emitted value is ignored; the fragment recomputes the callback state itself.
     */
    suspend fun emit(value: Boolean) {
        fragment.refreshBackPressCallbackState()
    }
}
