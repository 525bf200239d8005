/*
 * Marked @Deprecated, this adds no state to OGPBaseUmsgwError and only wraps the parent's text in
 * its own class name.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

@Deprecated
public class AcceptPendingLimitsSubmitDialogError extends OGPBaseUmsgwError {

    public AcceptPendingLimitsSubmitDialogError() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AcceptPendingLimitsSubmitDialogError [");
        // The output has the form AcceptPendingLimitsSubmitDialogError [<parent text>].
        builder.append(super.toString()).append("]");
        return builder.toString();
    }

}
