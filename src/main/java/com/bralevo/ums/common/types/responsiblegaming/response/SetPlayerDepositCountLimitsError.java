/*
 * Gives the deposit-count-limits response its own error type, adding nothing to OGPBaseUmsgwError
 * except passing 0 to its constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerDepositCountLimitsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public SetPlayerDepositCountLimitsError() {
        super(0);
    }
}
