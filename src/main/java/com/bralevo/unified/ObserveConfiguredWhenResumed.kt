/*
 * Collects a flow while the owner is at least resumed, restarting collection on each resume and
 * cancelling it below RESUMED.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
suspend fun <T> LifecycleOwner.observeConfiguredWhenResumed(configuredFlow: Flow<T>) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Emitted values are dropped, so any effect must come from the flow's own operators.
        configuredFlow.collect()
    }
}
