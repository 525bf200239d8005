package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

/** Error handler that ignores the throwable */
internal class BaseSportsWrapperPresenterSubscribeCollectInDefault2 {
    /**
     * Returns normally, so the failure is swallowed and the flow completes without rethrowing.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
    }
}
