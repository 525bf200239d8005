package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * Error answer to a transaction total amounts request.
 */
public class GetTransactionTotalAmountsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public GetTransactionTotalAmountsError() {
        super(0);
    }

    @Override
    public String toString() {
        return "GetTransactionTotalAmountsError [" + super.toString() + "]";
    }
}
