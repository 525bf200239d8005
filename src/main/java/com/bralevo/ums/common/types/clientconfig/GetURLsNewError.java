package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * The type Get urls new error.
 */
public class GetURLsNewError extends OGPBaseUmsgwError {
	public GetURLsNewError() {
		// Passes 0 to the parent constructor, the same as GetURLsError; this class keeps no state
		// of its own.
		super(0);
	}
}
