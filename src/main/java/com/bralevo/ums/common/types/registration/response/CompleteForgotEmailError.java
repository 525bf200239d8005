/*
 * An OGPBaseUmsgwError subclass that adds only a serialVersionUID and a no-argument constructor
 * passing 0 up.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class CompleteForgotEmailError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public CompleteForgotEmailError() {
        super(0);
    }

}
