/*
 * Handles the gateway's error reply to a push-application registration by clearing the
 * registration handlers held by the network manager and then failing the waiting coroutine with an
 * Exception carrying the reply's error message.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError

import kotlin.coroutines.Continuation

internal class RegisterPushApplicationErrorHandler(
    private val continuation: Continuation<RegisterPushApplicationInfo>,
    private val networkManager: NCNetworkManager
) : IEventHandler<UMSGW_RegisterPushApplicationErrorResponse> {
    override fun onEvent(event: UMSGW_RegisterPushApplicationErrorResponse) {
        // Clearing comes first so a later reply cannot reach a continuation that has already been
        // resumed.
        networkManager.clearRegisterPushApplicationHandlers()
        continuation.onError(Exception(event.data.errorMessage))
    }
}
