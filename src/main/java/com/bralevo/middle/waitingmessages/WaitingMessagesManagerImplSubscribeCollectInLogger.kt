package com.bralevo.middle.waitingmessages

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of catch shape; invoke logs the error and emits nothing, so it is not rethrown
 * downstream.
 */
internal class WaitingMessagesManagerImplSubscribeCollectInLogger(private val logger: Logger) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) = logger.error(e)
}
