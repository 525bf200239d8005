/*
 * Catch-shaped error handler that drops the error silently: nothing is logged, emitted or
 * rethrown.
 */
package com.bralevo.middle.waitingmessages

import kotlinx.coroutines.flow.FlowCollector

internal class WaitingMessagesManagerImplSubscribeCollectInNoop : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) = Unit
}
