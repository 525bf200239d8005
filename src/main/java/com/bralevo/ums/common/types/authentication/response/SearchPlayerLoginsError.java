/*
 * Adds no fields to OGPBaseUmsgwError; its constructor relies on the base no-arg form.
 */
package com.bralevo.ums.common.types.authentication.response;

public class SearchPlayerLoginsError extends OGPBaseUmsgwError {
    private static final long serialVersionUID = -9087070471616724988L;

    public SearchPlayerLoginsError() {
        super();
    }

}
