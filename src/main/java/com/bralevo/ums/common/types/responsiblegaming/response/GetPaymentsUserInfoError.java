/*
 * Error response for the user payments information request; it only passes a fixed 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPaymentsUserInfoError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = 1L;

    public GetPaymentsUserInfoError() {
        super(0);
    }
}
