/*
 * Logs in with a username and a temporary token, suspending until the gateway answers. Three
 * one-shot handlers are registered, for the success reply, the terms-and-conditions notice and the
 * error reply. Whichever fires first clears all three and resumes the coroutine, so only one
 * outcome is delivered. The request is sent only after the handlers are in place, and cancelling
 * the coroutine also clears them.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.system.gateway.security.authentication.ILoginService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSTermsAndCondsNotification
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.onSuccess

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun UmsService.loginWithTempTokenRequest(
    networkManager: NCNetworkManager,
    username: String,
    tempToken: String
): SessionToken = suspendCancellableCoroutine { cont ->

    //no connection
    if (!networkManager.hasConnection()) {
        // Without a connection the coroutine fails at once, and no handler is registered and no
        // request is sent.
        val error = UmsNoConnectionException()
        cont.onError(error)
        return@suspendCancellableCoroutine
    }

    //preset events
    val umsLoginService = networkManager.getServiceImplementation(ILoginService::class.java)

    // Every outcome and cancellation share this cleanup, so no path leaves a login handler behind.
    fun clearLoginWithTempTokenHandlers() {
        networkManager.clearMessageHandlers(UMSGW_UMSLoginResponse::class.java)
        networkManager.clearMessageHandlers(UMSGW_UMSTermsAndCondsNotification::class.java)
        networkManager.clearMessageHandlers(UMSGW_UMSLoginErrorResponse::class.java)
    }

    val loginSuccessHandler = object : IEventHandler<UMSGW_UMSLoginResponse> {
        override fun onEvent(loginResponse: UMSGW_UMSLoginResponse) {
            clearLoginWithTempTokenHandlers()

            // The caller receives the session token, username and currency code taken from the
            // reply.
            cont.onSuccess(
                loginResponse.data.let {
                    SessionToken(it.sessionToken, it.username, it.currencyCode)
                }
            )
            // This is published after the caller is resumed; a null previous login time becomes an
            // empty string, so LastLoginInfo never receives null.
            lastLoginFlow.onNext(
                loginResponse.data.let {
                    LastLoginInfo(it.username, it.previousLoginTime ?: "")
                }
            )
        }
    }

    val loginTcHandler = object : IEventHandler<UMSGW_UMSTermsAndCondsNotification> {
        override fun onEvent(notification: UMSGW_UMSTermsAndCondsNotification) {
            clearLoginWithTempTokenHandlers()
            // A terms-and-conditions notice ends the login as a failure that carries the notice's
            // terms URL and version reference.
            cont.onError(
                TermsAndConditionsException(
                    notification.data.tcVersionUrl,
                    notification.data.termVersionReference
                )
            )
        }
    }

    val loginErrorHandler = object : IEventHandler<UMSGW_UMSLoginErrorResponse> {
        override fun onEvent(loginResponse: UMSGW_UMSLoginErrorResponse) {
            clearLoginWithTempTokenHandlers()
            // Any gateway login error becomes a plain Exception holding the server's message.
            cont.onError(Exception(loginResponse.data.errorMessage))
        }
    }

    // Handlers are registered before the request so that a quick reply is not missed.
    networkManager.registerEventHandler(loginSuccessHandler, UMSGW_UMSLoginResponse::class.java)
    networkManager.registerEventHandler(
        loginTcHandler,
        UMSGW_UMSTermsAndCondsNotification::class.java
    )
    networkManager.registerEventHandler(
        loginErrorHandler,
        UMSGW_UMSLoginErrorResponse::class.java
    )

    //login request
    umsLoginService.loginByToken(
        credentialPolicy.convertUsername(username, repository.configs.licenseeEnvironmentConfig),
        tempToken,
        network.networkConfiguration.clientPlatform,
        network.networkConfiguration.clientType,
        network.networkConfiguration.clientVersion,
        1,
        network.networkConfiguration.language,
        network.networkConfiguration.casinoName,
        network.networkConfiguration.clientSkin,
        network.networkConfiguration.deviceFamily,
        false,
        network.networkConfiguration.deviceId,
        network.networkConfiguration.deviceType,
        network.networkConfiguration.deliveryPlatform,
        network.networkConfiguration.deviceBrowser,
        network.networkConfiguration.osName,
        network.networkConfiguration.osVersion
    )

    // Cancelling after the request only drops the handlers; nothing here withdraws the request
    // already sent.
    cont.invokeOnCancellation {
        clearLoginWithTempTokenHandlers()
    }
}
