/*
 * Error response for the player info call; its constructor only hands 0 to the parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerInfoError extends OGPBaseUmsgwError {

    public GetPlayerInfoError() {
        super(0);
    }
}
