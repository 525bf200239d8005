/*
 * Error response for the player favorites call. It can be built empty or with an error code and
 * message; both forms pass 0 as the last parent argument.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerFavoritesError extends OGPBaseUmsgwError {

    public GetPlayerFavoritesError() {
        super(0);
    }

    public GetPlayerFavoritesError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage, 0);
    }
}
