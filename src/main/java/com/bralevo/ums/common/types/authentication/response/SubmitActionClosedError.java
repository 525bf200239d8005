/*
 * Error type named for a closed submit action; it adds no state to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class SubmitActionClosedError extends OGPBaseUmsgwError {

    public SubmitActionClosedError() {
        super();
    }

}
