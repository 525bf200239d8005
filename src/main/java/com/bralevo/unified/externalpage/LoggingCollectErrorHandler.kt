package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exception handler for BackPressStateCollector flow collection
 */
class LoggingCollectErrorHandler(private val logger: Logger) {
    // Errors are not reported
    suspend fun handle(collector: FlowCollector<Boolean>, e: Throwable) {
    }
}
