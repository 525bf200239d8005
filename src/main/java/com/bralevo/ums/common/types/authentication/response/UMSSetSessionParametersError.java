/*
 * Error type for setting session parameters, adding nothing to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class UMSSetSessionParametersError extends OGPBaseUmsgwError {

    public UMSSetSessionParametersError() {
        super();
    }

}
