package com.bralevo.unified.html.game

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failed Int flow by ending it quietly, with no fallback value emitted.
 */
class IntegerLogCatchHandler(private val logger: Logger) {
    suspend operator fun invoke(collector: FlowCollector<Int>, e: Throwable) {
        // The error is swallowed; the logger is held but not called.
    }
}
