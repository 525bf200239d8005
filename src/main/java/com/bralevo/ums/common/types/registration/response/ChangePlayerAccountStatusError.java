/*
 * An OGPBaseUmsgwError subclass that can be built empty or with an error code and message. Both
 * constructors pass 0 as the last argument to the parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ChangePlayerAccountStatusError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    /**
     * Forwards errorCode and errorMsg unchanged to the parent's three-argument constructor.
     */
    public ChangePlayerAccountStatusError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg, 0);
    }

    public ChangePlayerAccountStatusError() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChangePlayerAccountStatusError [");
        builder.append(super.toString()).append("]");
        return builder.toString();
    }
}
