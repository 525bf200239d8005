/*
 * Sends an acceptance of the terms and conditions for one version reference, then suspends until
 * the server answers. A login response resumes the caller with a SessionToken, and a login error
 * makes the call throw. Handlers for both outcomes are registered before the request goes out.
 * Whichever fires first clears the handlers of both types. Without a connection the call fails at
 * once with UmsNoConnectionException and sends nothing.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import kotlin.coroutines.suspendCoroutine

internal suspend fun UmsService.acceptTermsAndConditions(networkManager: NCNetworkManager, versionReference: String): SessionToken {
    return suspendCoroutine { continuation ->
        fun clearMessageHandlers() {
            networkManager.clearMessageHandlers(UMSGW_UMSLoginResponse::class.java)
            networkManager.clearMessageHandlers(UMSGW_UMSLoginErrorResponse::class.java)
        }

        if (!networkManager.hasConnection()) {
            continuation.onError(UmsNoConnectionException())
        } else {
            val service = networkManager.getServiceImplementation(IAuthenticationService::class.java)

            val handler = object : IEventHandler<UMSGW_UMSLoginResponse> {
                override fun onEvent(response: UMSGW_UMSLoginResponse) {
                    clearMessageHandlers()
                    // The session token, username and currency code all come straight from the
                    // login response data.
                    continuation.onSuccess(SessionToken(response.data.sessionToken, response.data.username, response.data.currencyCode))
                }
            }

            val errorHandler = object : IEventHandler<UMSGW_UMSLoginErrorResponse> {
                override fun onEvent(error: UMSGW_UMSLoginErrorResponse) {
                    clearMessageHandlers()
                    // Only the server's error message is kept, wrapped in a plain Exception that
                    // the suspended caller receives.
                    continuation.onError(Exception(error.data.errorMessage))
                }
            }

            // Registering before the request is sent means a reply that arrives quickly still
            // finds a handler.
            networkManager.registerEventHandler(handler, UMSGW_UMSLoginResponse::class.java)
            networkManager.registerEventHandler(errorHandler, UMSGW_UMSLoginErrorResponse::class.java)
            service.acceptTermsAndConds(true, versionReference)
        }
    }
}
