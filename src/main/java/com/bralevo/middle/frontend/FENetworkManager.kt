package com.bralevo.middle.frontend

import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse

/**
 * Sends a request to the front end server and waits for its response of the given class.
 */
interface FENetworkManager {
    suspend fun <R : FEResponse> postRequest(request: BaseRequest, responseClass: Class<R>): R

    /**
     * Stands where no front end server is configured: every request fails.
     */
    class DummyFENetwork : FENetworkManager {
        override suspend fun <R : FEResponse> postRequest(request: BaseRequest, responseClass: Class<R>): R =
            throw IllegalStateException("No front end server is configured")
    }
}
