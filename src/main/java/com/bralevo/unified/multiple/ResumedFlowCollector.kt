/*
 * Collects the configured flow while the owner is at least RESUMED, cancelling collection below
 * that state and restarting it on each resume.
 */
package com.bralevo.unified.multiple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private class ResumedFlowCollector(
    private val owner: LifecycleOwner,
    private val configuredFlow: Flow<Any?>
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Emitted values are discarded, so only the flow's side effects matter.
            configuredFlow.collect()
        }
    }
}
