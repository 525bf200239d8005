/*
 * Error type for setting FIDO authenticators; it adds only a serialization id to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class SetFidoAuthenticatorsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public SetFidoAuthenticatorsError() {
        super();
    }

}
