/*
 * Adds nothing to OGPBaseUmsgwError; its only constructor uses the base no-arg form.
 */
package com.bralevo.ums.common.types.authentication.response;

public class PrepareActionError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = 1L;

    public PrepareActionError() {
        super();
    }
}
