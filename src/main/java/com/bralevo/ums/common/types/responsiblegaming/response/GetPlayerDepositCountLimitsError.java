/*
 * Error response for the deposit count limits request; it only passes a fixed 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerDepositCountLimitsError extends OGPBaseUmsgwError
{
    private static final long serialVersionUID = 1L;

    public GetPlayerDepositCountLimitsError()
    {
        super(0);
    }
}
