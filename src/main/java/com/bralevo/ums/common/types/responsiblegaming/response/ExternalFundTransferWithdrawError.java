/*
 * Error response subtype of OGPBaseUmsgwError with no fields of its own, offering an empty
 * constructor and one that passes an error code and message to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ExternalFundTransferWithdrawError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public ExternalFundTransferWithdrawError() {
        super(0);
    }

    public ExternalFundTransferWithdrawError(int errorCode, String message) {
        super(errorCode, message, 0);
    }

}
