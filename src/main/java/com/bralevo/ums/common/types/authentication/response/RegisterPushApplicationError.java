/*
 * Adds no fields to OGPBaseUmsgwError; its constructor relies on the base no-arg form.
 */
package com.bralevo.ums.common.types.authentication.response;

public class RegisterPushApplicationError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = 1L;

    public RegisterPushApplicationError() {
        super();
    }

}
