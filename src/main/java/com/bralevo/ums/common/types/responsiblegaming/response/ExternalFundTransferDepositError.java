/*
 * Error response subtype of OGPBaseUmsgwError with no fields of its own; it offers an empty
 * constructor and one that hands an error code and message to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ExternalFundTransferDepositError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public ExternalFundTransferDepositError() {
        super(0);
    }

    public ExternalFundTransferDepositError(int errorCode, String message) {
        super(errorCode, message, 0);
    }

}
