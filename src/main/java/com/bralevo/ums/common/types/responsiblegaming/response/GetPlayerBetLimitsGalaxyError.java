/*
 * Error response for the bet limits request; its constructor only passes a fixed 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerBetLimitsGalaxyError extends OGPBaseUmsgwError
{
    public GetPlayerBetLimitsGalaxyError()
    {
        super(0);
    }
}
