/*
 * Logs a balance-flow error through the given logger and emits nothing downstream.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Long>.onStartBalanceLogError(
    logger: Logger,
    e: Throwable
) {
    logger.e(e)
}
