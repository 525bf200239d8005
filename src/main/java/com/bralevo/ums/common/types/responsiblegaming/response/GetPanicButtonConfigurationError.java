/*
 * Error response for the panic-button configuration request; it adds only a constructor that
 * passes a fixed 0 to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPanicButtonConfigurationError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = 1L;

    public GetPanicButtonConfigurationError() {
        super(0);
    }
}
