/*
 * Gives the game-type self-exclusion response its own error type, adding nothing to
 * OGPBaseUmsgwError except passing 0 to its constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerGameTypeSelfExclusionError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public SetPlayerGameTypeSelfExclusionError() {
        super(0);
    }
}
