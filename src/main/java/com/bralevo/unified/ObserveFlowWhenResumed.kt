/*
 * Collects the given flow only while the owner is resumed and cancels it below RESUMED; the call
 * suspends until the owner is destroyed.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun <T> LifecycleOwner.observeFlowWhenResumed(configuredFlow: Flow<T>) {
    this.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        configuredFlow.collect()
    }
}
