/*
 * Ignores errors from a Boolean message-shown flow; nothing is logged or emitted.
 */
package com.bralevo.unified.html.game

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.onStartMessageShownError(e: Throwable) {
    // no-op
}
