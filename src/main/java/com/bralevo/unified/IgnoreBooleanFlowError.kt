package com.bralevo.unified

import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty body: the error is dropped and nothing is emitted downstream.
 */
suspend fun FlowCollector<Boolean>.ignoreBooleanFlowError(e: Throwable) {}
