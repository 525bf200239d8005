/*
 * Swallows any error from a Long balance flow without logging or emitting.
 */
package com.bralevo.unified.html.game

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Long>.onStartBalanceError(e: Throwable) {
    // no-op
}
