/*
 * Adds no state to OGPBaseUmsgwError; its only constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetTotalLoggedInPlayersCountError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = 1L;

	public GetTotalLoggedInPlayersCountError() {
		super(0);
	}
}
