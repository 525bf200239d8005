/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent and
 * pins a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetLoginDevicesError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = -9087070471616724988L;

	public GetLoginDevicesError() {
		super(0);
	}
}
