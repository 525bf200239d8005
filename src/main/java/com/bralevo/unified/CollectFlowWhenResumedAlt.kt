/*
 * Collects the given flow while the owner is RESUMED and cancels collection whenever it drops
 * below that state.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectConfiguredFlowWhenResumed(configuredFlow: Flow<Any>) {
  repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Each resume starts a fresh collection, so a cold flow replays from its first value.
    configuredFlow.collectFlow()
  }
}
