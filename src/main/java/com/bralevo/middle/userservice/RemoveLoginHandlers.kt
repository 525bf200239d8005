/*
 * Acts as a callback that, when invoked with any throwable, removes a login success handler and
 * error handler via UserServiceImpl.removeHandlers.
 */
package com.bralevo.middle.userservice

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.unified.network.NCNetworkManager
import kotlin.jvm.internal.Ref

/**
 * Handlers sit in ObjectRef boxes, so the removal uses whatever each box holds at invocation, not
 * at construction. The cause is ignored.
 */
class RemoveLoginHandlers(
    private val networkManager: NCNetworkManager,
    private val successHandler: Ref.ObjectRef<IEventHandler<LoginResponse>?>,
    private val errorHandler: Ref.ObjectRef<IEventHandler<LoginErrorResponse>?>
) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        UserServiceImpl.removeHandlers(networkManager, successHandler, errorHandler)
    }

}
