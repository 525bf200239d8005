package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows time-flow errors without logging.
 */
private suspend fun ignoreTimeError(collector: FlowCollector<Long>, cause: Throwable) {
    // Errors of the time flow are ignored here.
}
