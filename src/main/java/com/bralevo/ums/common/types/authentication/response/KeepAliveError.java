/*
 * Adds no state to OGPBaseUmsgwError; its only constructor passes 0 to the base.
 */
package com.bralevo.ums.common.types.authentication.response;

public class KeepAliveError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = -9077070471616724988L;

	public KeepAliveError() {
		super(0);
	}
}
