package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handler that ignores both the collector and the throwable entirely.
 */
internal class SpecialCollectEmptyHandler {
    // Errors are swallowed without further handling
    internal suspend fun handle(collector: FlowCollector<Unit>, th: Throwable) {
    }
}
