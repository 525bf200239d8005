package com.bralevo.unified.multiple

import kotlinx.coroutines.flow.FlowCollector

private class NoOpFlowErrorCollector {
    /**
     * Every error is swallowed, so the flow carries on with nothing emitted for it.
     */
    suspend operator fun invoke(collector: FlowCollector<Throwable>, error: Throwable) {
        // The error is ignored here.
    }
}
