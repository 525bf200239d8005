/*
 * Error response subtype of OGPBaseUmsgwError that adds only a no-argument constructor passing 0
 * to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetCasinoDepositLimitsSettingsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetCasinoDepositLimitsSettingsError() {
        super(0);
    }

}
