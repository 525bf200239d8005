/*
 * Error response for the limits history request; apart from its serial version, it only passes a
 * fixed 0 to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerLimitsHistoryError extends OGPBaseUmsgwError
{
    private static final long serialVersionUID = 8456177309688244757L;

    public GetPlayerLimitsHistoryError()
    {
        super(0);
    }
}
