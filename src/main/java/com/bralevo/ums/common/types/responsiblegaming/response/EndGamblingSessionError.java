/*
 * Error response subtype of OGPBaseUmsgwError that adds no fields of its own, only a no-argument
 * constructor that passes 0 to the parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class EndGamblingSessionError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public EndGamblingSessionError() {
        super(0);
    }

}
