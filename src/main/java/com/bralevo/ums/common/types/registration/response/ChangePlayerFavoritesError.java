/*
 * An OGPBaseUmsgwError subclass with an empty constructor and one that takes an error code and
 * message. Both pass 0 to the parent as the last argument.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ChangePlayerFavoritesError extends OGPBaseUmsgwError {

    public ChangePlayerFavoritesError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg, 0);
    }

    public ChangePlayerFavoritesError() {
        super(0);
    }
}
