/*
 * When the gateway's registration reply arrives, the handlers are cleared and the waiting
 * coroutine is completed with the reply's data as its RegisterPushApplicationInfo.
 */
package com.bralevo.middle.ums

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onSuccess

import kotlin.coroutines.Continuation

internal class RegisterPushApplicationHandler(
    private val continuation: Continuation<RegisterPushApplicationInfo>,
    private val networkManager: NCNetworkManager
) : IEventHandler<UMSGW_RegisterPushApplicationResponse> {
    override fun onEvent(event: UMSGW_RegisterPushApplicationResponse) {
        networkManager.clearRegisterPushApplicationHandlers()
        // The continuation is resumed only after cleanup, because a continuation can be resumed
        // only once.
        continuation.onSuccess(event.data)
    }
}
