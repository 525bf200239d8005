package com.bralevo.middle.waitingmessages

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of catch shape; invoke emits nothing, so the error is not rethrown downstream.
 */
internal class WaitingMessagesManagerImplSpecialCollectInLogger(private val logger: Logger) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) = Unit
}
