/*
 * Error response for the IP information call; it adds nothing beyond passing 0 to its parent
 * constructor.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetIpInfoError extends OGPBaseUmsgwError {

    public GetIpInfoError() {
        super(0);
    }
}
