/*
 * Error response for the forced loss limits request; it only passes a fixed 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerForcedLossLimitsError extends OGPBaseUmsgwError
{
    private static final long serialVersionUID = 1L;

    public GetPlayerForcedLossLimitsError()
    {
        super(0);
    }
}
