/*
 * Gives the block-status response its own error type, adding nothing to OGPBaseUmsgwError except
 * passing 0 to its constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerBlockStatusError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public SetPlayerBlockStatusError() {
        super(0);
    }
}
