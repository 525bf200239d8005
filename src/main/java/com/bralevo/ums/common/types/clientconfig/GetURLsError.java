package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * The type Get urls error.
 */
public class GetURLsError extends OGPBaseUmsgwError {
	public GetURLsError() {
		// The no-argument form passes 0 to the parent constructor, as every error type here does.
		super(0);
	}
}
