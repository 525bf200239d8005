package com.bralevo.unified.sportswrapper

import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

/** Error handler bound to a logger; the throwable is not otherwise handled */
internal class BaseSportsWrapperPresenterSubscribeCollectInDefault3(private val logger: Logger) {
    /**
     * The logger is held but never called here, so errors reach no log output.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
    }
}
