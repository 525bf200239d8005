/*
 * Error type for the temporary authentication token request; passes 0 to the base constructor.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class GetTemporaryAuthenticationTokenError extends OGPBaseUmsError {
    public GetTemporaryAuthenticationTokenError() {
        super(0);
    }
}
