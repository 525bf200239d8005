package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.system.common.types.galaxy.OGPBaseError;

/**
 * Error payload of SetSessionParametersErrorResponse.
 */
public class SetSessionParametersError extends OGPBaseError {

	public SetSessionParametersError() {
	}

	public SetSessionParametersError(int code, String msg) {
		super(code, msg);
	}
}
