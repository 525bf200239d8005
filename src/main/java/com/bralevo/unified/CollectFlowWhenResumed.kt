/*
 * Collects the flow only while the owner is RESUMED and restarts collection on each resume,
 * suspending until the lifecycle is destroyed.
 */
package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectFlowWhenResumed(configuredFlow: Flow<Any>) {
  repeatOnLifecycle(Lifecycle.State.RESUMED) {
    configuredFlow.collectFlow()
  }
}
