/*
 * Error type for submitting an advanced dialog; it adds only a serialization id.
 */
package com.bralevo.ums.common.types.authentication.response;

public class SubmitAdvancedDialogError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 1L;

    public SubmitAdvancedDialogError() {
        super();
    }

}
