/*
 * Collects a flow only for its side effects, restarting collection each time the owner reaches
 * RESUMED and cancelling it when the owner drops below that state.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ResumedFlowCollector(
    private val owner: LifecycleOwner,
    private val configuredFlow: Flow<*>
) {
    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            configuredFlow.collect()
        }
    }
}
