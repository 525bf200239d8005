package com.bralevo.ums.common.types.authentication.response;

/**
 * Error answer to accepting the terms and conditions.
 */
public class AcceptTermsAndConditionsError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public AcceptTermsAndConditionsError() {
        super(0);
    }

    @Override
    public String toString() {
        return "AcceptTermsAndConditionsError [" + super.toString() + "]";
    }
}
