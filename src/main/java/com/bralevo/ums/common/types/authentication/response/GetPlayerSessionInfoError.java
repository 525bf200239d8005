/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent and
 * pins a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetPlayerSessionInfoError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 8457941797734769300L;

	public GetPlayerSessionInfoError() {
		super(0);
	}
}
