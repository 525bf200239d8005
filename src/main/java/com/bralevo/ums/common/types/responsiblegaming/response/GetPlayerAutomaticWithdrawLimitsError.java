/*
 * Error response for the automatic withdraw limits request; apart from its serial version, it only
 * passes a fixed 0 to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerAutomaticWithdrawLimitsError extends OGPBaseUmsgwError
{
    private static final long serialVersionUID = 7345066198577133646L;

    public GetPlayerAutomaticWithdrawLimitsError()
    {
        super(0);
    }
}
