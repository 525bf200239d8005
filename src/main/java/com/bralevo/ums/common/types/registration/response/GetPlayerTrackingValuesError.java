package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * Error answer to a tracking values request.
 */
public class GetPlayerTrackingValuesError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetPlayerTrackingValuesError() {
        super(0);
    }

    @Override
    public String toString() {
        return "GetPlayerTrackingValuesError [" + super.toString() + "]";
    }
}
