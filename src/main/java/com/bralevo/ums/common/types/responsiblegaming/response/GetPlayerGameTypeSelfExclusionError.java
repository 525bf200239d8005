/*
 * Error response for the game-type self-exclusion request; it only passes a fixed 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerGameTypeSelfExclusionError extends OGPBaseUmsgwError
{
    private static final long serialVersionUID = 1L;

    public GetPlayerGameTypeSelfExclusionError()
    {
        super(0);
    }
}
