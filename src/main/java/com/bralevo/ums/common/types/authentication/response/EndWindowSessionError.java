/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent.
 */
package com.bralevo.ums.common.types.authentication.response;

public class EndWindowSessionError extends OGPBaseUmsgwError {

	public EndWindowSessionError() {
		super(0);
	}
}
