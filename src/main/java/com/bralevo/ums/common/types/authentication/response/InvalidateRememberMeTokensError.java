/*
 * Subclass of OGPBaseUmsgwError that adds no state; its only constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class InvalidateRememberMeTokensError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = 7061969441792340542L;

	public InvalidateRememberMeTokensError() {
		super(0);
	}
}
