/*
 * Discards errors from a Boolean flag flow with no logging or emission.
 */
package com.bralevo.unified.html.game

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.onViewCreatedFlagError(e: Throwable) {
    // no-op
}
