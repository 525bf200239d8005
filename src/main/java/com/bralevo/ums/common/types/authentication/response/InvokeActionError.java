/*
 * Adds no state to OGPBaseUmsgwError; its constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class InvokeActionError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = 1L;

	public InvokeActionError() {
		super(0);
	}
}
