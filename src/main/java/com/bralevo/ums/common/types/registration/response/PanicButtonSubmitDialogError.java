/*
 * Error response for the panic button dialog submit, marked deprecated; its constructor passes 0
 * to the parent.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

@Deprecated
public class PanicButtonSubmitDialogError extends OGPBaseUmsgwError {

    public PanicButtonSubmitDialogError() {
        super(0);
    }

    @Override
    public String toString() {
        // Wraps the parent's toString in this class's name and a single pair of brackets.
        return new StringBuilder().append("PanicButtonSubmitDialogError [")
                .append(super.toString())
                .append("]").toString();
    }
}
