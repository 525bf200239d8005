/*
 * Adds no state to OGPBaseUmsgwError; its constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetWaitingMessagesError extends OGPBaseUmsgwError {

	public GetWaitingMessagesError() {
		super(0);
	}
}
