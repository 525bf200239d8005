/*
 * Swallows errors from Boolean flows, either as a no-op handler or as a wrapper.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Takes a receiver and a Throwable like Flow.catch's action and does nothing with e.
 */
suspend fun FlowCollector<Boolean>.ignoreBooleanFlowError(e: Throwable) {}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
suspend fun Flow<Boolean>?.ignoreBooleanFlowError(): Flow<Boolean>? {
    // A null flow stays null, and an upstream exception ends the flow quietly with no further
    // values.
    return this?.catch { }
}
