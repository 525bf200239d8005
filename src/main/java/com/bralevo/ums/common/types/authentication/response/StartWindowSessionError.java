/*
 * Error type for starting a window session, with no fields of its own.
 */
package com.bralevo.ums.common.types.authentication.response;

public class StartWindowSessionError extends OGPBaseUmsgwError {

    public StartWindowSessionError() {
        super();
    }

}
