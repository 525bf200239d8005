/*
 * Error type for validating an online forgot-password session, with no fields of its own.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ValidateOnlineForgotPasswordSessionError extends OGPBaseUmsgwError {

    public ValidateOnlineForgotPasswordSessionError() {
        super();
    }

}
