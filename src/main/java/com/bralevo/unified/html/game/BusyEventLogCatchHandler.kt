package com.bralevo.unified.html.game

import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failed busy-event flow by ending it quietly, with no replacement event emitted.
 */
class BusyEventLogCatchHandler(private val logger: Logger) {
    suspend operator fun invoke(collector: FlowCollector<BusyManager.BusyEvent>, e: Throwable) {
        // The error is swallowed; the logger is held but not called.
    }
}
