/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent and
 * fixes serialVersionUID at 1.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ChangePlayerLoginInfoError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public ChangePlayerLoginInfoError() {
		super(0);
	}
}
