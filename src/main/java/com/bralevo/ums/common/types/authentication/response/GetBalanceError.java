/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetBalanceError extends OGPBaseUmsgwError {

	public GetBalanceError() {
		super(0);
	}
}
