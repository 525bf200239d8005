/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent.
 */
package com.bralevo.ums.common.types.authentication.response;

public class CheckFraudError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public CheckFraudError() {
		super(0);
	}
}
