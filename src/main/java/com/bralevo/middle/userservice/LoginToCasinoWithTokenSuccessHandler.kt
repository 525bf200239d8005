/*
 * Handles a successful token login response: it unregisters both login handlers, resumes the
 * waiting continuation with the response, then reports an analytics event tagged with the flow id,
 * target host name and target IP, and sends stats.
 */
package com.bralevo.middle.userservice

import com.bralevo.casino.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onSuccess
import java.net.InetAddress
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class LoginToCasinoWithTokenSuccessHandler<Error : IMessage>(
    private val continuation: CancellableContinuation<LoginResponse?>,
    private val eventStartTime: Long,
    private val service: UserServiceImpl,
    private val networkManager: NCNetworkManager,
    private val authenticationService: IAuthenticationService,
    private val successHandler: Ref.ObjectRef<IEventHandler<LoginResponse>>,
    private val errorHandler: Ref.ObjectRef<IEventHandler<LoginErrorResponse>>,
) : IEventHandler<IMessage> {
    /**
     * Messages other than LoginResponse throw ClassCastException at this cast.
     */
    override fun onEvent(message: IMessage) {
        onEvent(message as LoginResponse)
    }

    fun onEvent(response: LoginResponse) {
        removeLoginToCasinoWithTokenHandlers(networkManager, successHandler, errorHandler)

        // The caller is resumed before any analytics work, so a failure below throws out of
        // onEvent after the response has already been delivered.
        onSuccess(continuation, response)
        val systemLoginRequestMs: AnalyticsEvent =
            Events.multiStepEvent("ogw_system_login_request_success", eventStartTime)
                .withPlaceholder("{flowId}", service.pas.flowId)
        // Throws NullPointerException if the connector has no host address; getHostName may do a
        // reverse name lookup.
        val hostAddress: InetAddress = networkManager.connector.hostAddress!!
        val systemLoginRequestMsTargetHost: AnalyticsEvent = systemLoginRequestMs.withPlaceholder("{targetHost}", hostAddress.getHostName())
        // The same address is read again, this time for its numeric IP text.
        val targetAddress: InetAddress = networkManager.connector.hostAddress!!
        val systemLoginRequestMsTarget: AnalyticsEvent =
            systemLoginRequestMsTargetHost.withPlaceholder("{targetIp}", targetAddress.getHostAddress())
        service.analytics.sendEvent(systemLoginRequestMsTarget)
        service.sendStats(authenticationService)
    }
}
