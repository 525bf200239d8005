/*
 * Logs an error from a Boolean flag flow with the given logger; nothing is emitted.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.onViewCreatedFlagLogError(logger: Logger, e: Throwable) {
    logger.e(e)
}
