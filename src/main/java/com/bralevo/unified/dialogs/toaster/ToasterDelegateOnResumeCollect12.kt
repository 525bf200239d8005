/*
 * Logs errors from the current-time flow with a fixed message; the collector is unused.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun logTimeError(collector: FlowCollector<Long>, cause: Throwable, logger: Logger) {
    logger.exception("Something went wrong getting currentTime flow", cause)
}
