/*
 * Error type for a UMS login, with no state beyond OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class UMSLoginError extends OGPBaseUmsgwError {

    public UMSLoginError() {
        super();
    }

}
