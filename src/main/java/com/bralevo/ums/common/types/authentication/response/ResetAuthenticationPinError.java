/*
 * Adds nothing to OGPBaseUmsgwError; its only constructor uses the base no-arg form.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ResetAuthenticationPinError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = 1L;

    public ResetAuthenticationPinError() {
        super();
    }
}
