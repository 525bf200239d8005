/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ForgotUsernameError extends OGPBaseUmsgwError {

	public ForgotUsernameError() {
		super(0);
	}
}
