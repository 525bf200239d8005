package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * Error answer to a lifetime statistics request.
 */
public class GetPlayerLifetimeStatisticsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetPlayerLifetimeStatisticsError() {
        super(0);
    }

    @Override
    public String toString() {
        return "GetPlayerLifetimeStatisticsError [" + super.toString() + "]";
    }
}
