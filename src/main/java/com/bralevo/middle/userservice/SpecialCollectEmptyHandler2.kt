package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Second no-op handler; errors end the flow silently.
 */
internal class SpecialCollectEmptyHandler2 {
    // Errors are swallowed without further handling
    internal suspend fun handle(collector: FlowCollector<Unit>, th: Throwable) {
    }
}
