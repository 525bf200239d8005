/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent and
 * fixes serialVersionUID at 1.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetFidoAuthenticatorsError extends OGPBaseUmsgwError  {
	private static final long serialVersionUID = 1L;

	public GetFidoAuthenticatorsError() {
		super(0);
	}
}
