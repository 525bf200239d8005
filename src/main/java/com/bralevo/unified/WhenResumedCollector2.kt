package com.bralevo.unified

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

// 1. When the LifecycleOwner is in any state < RESUMED (CREATED or STARTED) cancel the any async jobs
// 2. When the LifecycleOwner enters the RESUMED state, start a new coroutine.
// 3. When the LifecycleOwner is in the RESUMED state, collect the flow.
// 4. When the LifecyleOwner leaves the RESUMED state, cancel the coroutine.
private suspend fun <T> LifecycleOwner.collectWhenResumed(configuredFlow: Flow<T>) {
    // repeatOnLifecycle suspends until the owner is destroyed, so this call never returns while
    // the owner is alive; the caller's coroutine stays parked here.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collect() with no action only drives upstream side effects; emitted values are
        // discarded, and a new collection restarts the flow on each resume.
        configuredFlow.collect()
    }
}
