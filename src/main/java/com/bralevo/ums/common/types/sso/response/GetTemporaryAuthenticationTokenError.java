/*
 * A subclass of OGPBaseUmsgwError whose no-argument constructor passes 0 to the parent; it adds no
 * fields or behaviour.
 */
package com.bralevo.ums.common.types.sso.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTemporaryAuthenticationTokenError extends OGPBaseUmsgwError {

    public GetTemporaryAuthenticationTokenError() {
        super(0);
    }
}
