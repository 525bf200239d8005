/*
 * Handles a login error response for the token login: it unregisters both login handlers, fails
 * the waiting continuation with an exception built from the error code and message, then starts a
 * backend logout.
 */
package com.bralevo.middle.userservice

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.messages.api.IMessage
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onError
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * Holds the refs to both registered login handlers so it can remove them when it fires.
 */
class LoginToCasinoWithTokenErrorHandler<Error : IMessage>(
    private val continuation: CancellableContinuation<LoginResponse?>,
    private val service: UserServiceImpl,
    private val networkManager: NCNetworkManager,
    private val successHandler: Ref.ObjectRef<IEventHandler<LoginResponse>>,
    private val errorHandler: Ref.ObjectRef<IEventHandler<LoginErrorResponse>>,
) : IEventHandler<IMessage> {
    /**
     * Any message that is not a LoginErrorResponse fails this cast with a ClassCastException.
     */
    override fun onEvent(message: IMessage) {
        onEvent(message as LoginErrorResponse)
    }

    fun onEvent(response: LoginErrorResponse) {
        // Both handlers are removed before the continuation is resumed or the logout starts.
        removeLoginToCasinoWithTokenHandlers(networkManager, successHandler, errorHandler)
        val errorMessage =
            service.getErrorMessage(response.error.errorCode, response.error.message)
        // The suspended caller resumes with this exception, whose text comes from
        // service.getErrorMessage.
        onError(continuation, java.lang.Exception(errorMessage))
        // Logout runs on a non-cancelable IO scope, so it does not depend on the caller that was
        // just resumed. Any failure in it other than a cancellation is caught and not rethrown.
        ioScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                service.backendLogout()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    // Only a cancellation leaves the coroutine, rewrapped so its message names the
                    // class two stack frames up.
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        e
                    )
                }
            }
        }
    }
}
