/*
 * Logs out through the network manager's apiCall, which receives the success and error reply
 * classes plus a NetworkCall that sends the logout through the IAuthenticationService
 * implementation.
 */
package com.bralevo.middle.ums

import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse
import com.bralevo.unified.network.NCNetworkManager

internal suspend fun logoutCall(networkManager: NCNetworkManager): UMSGW_LogoutResponse {
    // The !! turns a null result from apiCall into a NullPointerException, so callers always get a
    // non-null response.
    return networkManager.apiCall(
        UMSGW_LogoutResponse::class.java,
        UMSGW_LogoutErrorResponse::class.java,
        object : NCNetworkManager.NetworkCall {
            override fun doNetworkCall(networkManager: NCNetworkManager) {
                networkManager
                    .getServiceImplementation(IAuthenticationService::class.java)
                    .logout()
            }
        }
    )!!
}
