package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Function object class for handling errors in flow collection
 */
class CollectErrorHandler() {
    // Errors are ignored
    suspend fun handle(collector: FlowCollector<Boolean>, e: Throwable) {
    }
}
