/*
 * Error type for starting an online forgot-password session, with no state of its own.
 */
package com.bralevo.ums.common.types.authentication.response;

public class StartOnlineForgotPasswordSessionError extends OGPBaseUmsgwError {

    public StartOnlineForgotPasswordSessionError() {
        super();
    }

}
