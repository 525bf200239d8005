/*
 * Error response for fetching network player data. The two-argument constructor forwards the code
 * and message to the parent and adds 0 as the third argument.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetNetworkPlayerDataError extends OGPBaseUmsgwError {

    public GetNetworkPlayerDataError() {
        super(0);
    }

    public GetNetworkPlayerDataError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage, 0);
    }
}
