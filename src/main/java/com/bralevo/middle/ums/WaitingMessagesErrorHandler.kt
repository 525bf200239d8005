/*
 * Handles the error reply to a waiting-messages request. It clears the waiting-messages handlers
 * through UmsService, so the success handler is dropped too, and fails the waiting continuation
 * with a WaitingMessagesException.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError

import kotlinx.coroutines.CancellableContinuation

internal class WaitingMessagesErrorHandler(
        private val subscriber: CancellableContinuation<List<Message>>,
        private val networkManager: NCNetworkManager
) : IEventHandler<WaitingMessagesErrorResponse> {
    override fun onEvent(waitingMessagesErrorResponse: WaitingMessagesErrorResponse) {
        UmsService.clearMessageHandlers(networkManager)
        // The server's error code is carried inside the exception for the caller to inspect.
        subscriber.onError(WaitingMessagesException(waitingMessagesErrorResponse.data.errorCode))
    }
}
