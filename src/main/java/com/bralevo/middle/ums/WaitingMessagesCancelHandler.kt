/*
 * Cancellation callback for a waiting-messages request that clears the waiting-messages handlers
 * through UmsService, whatever the cause.
 */
package com.bralevo.middle.ums

import com.bralevo.unified.network.NCNetworkManager

internal class WaitingMessagesCancelHandler(private val networkManager: NCNetworkManager) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        UmsService.clearMessageHandlers(networkManager)
    }
}
