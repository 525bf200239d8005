/*
 * Error response subtype of OGPBaseUmsgwError that adds no fields; it has an empty constructor and
 * another that forwards an error code and message to the parent constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetExternalFundTransferBalanceError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetExternalFundTransferBalanceError() {
        super(0);
    }

    public GetExternalFundTransferBalanceError(int errorCode, String message) {
        super(errorCode, message, 0);
    }

}
