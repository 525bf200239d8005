/*
 * Ignores any error from a busy-event flow: nothing is emitted, logged or rethrown.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.FlowCollector

class BusyEventEmptyCatchHandler {
    suspend operator fun invoke(collector: FlowCollector<BusyManager.BusyEvent>, e: Throwable) {}
}
