/*
 * Collects a flow only while the owner is resumed. Collection is cancelled on pause and restarts
 * from scratch on each resume.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun <T> LifecycleOwner.collectWhenResumed(flow: Flow<T>) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow.collect()
    }
}
