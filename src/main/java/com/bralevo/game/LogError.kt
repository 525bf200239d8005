/*
 * Flow error handler that hands the throwable to the logger unchanged, emitting nothing.
 */
package com.bralevo.game

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.logError(logger: Logger, e: Throwable) {
    logger.logThrowable(e)
}
