/*
 * Error response type with no fields of its own; it passes 0 to its OGPBaseUmsgwError parent and
 * fixes serialVersionUID at 1.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetConfiguredProductFeaturesError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public GetConfiguredProductFeaturesError() {
		super(0);
	}
}
