/*
 * Fails a suspended forgot-username request when the gateway answers with an error, after removing
 * the handlers for both the success reply and the error reply.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.unified.network.NCNetworkManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class RestoreUsernameErrorHandler(
    private val networkManager: NCNetworkManager,
    private val continuation: Continuation<Unit>
) : IEventHandler<UMSGW_ForgotUsernameErrorResponse> {

    override fun onEvent(event: UMSGW_ForgotUsernameErrorResponse) {
        // Both reply types are cleared so that neither outcome can reach this continuation once it
        // has been resumed with the error message.
        networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
        networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)
        continuation.resumeWithException(Exception(event.data.errorMessage))
    }
}
