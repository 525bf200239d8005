/*
 * Error type that adds nothing to OGPBaseUmsgwError except a constructor passing 0 to it.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class AcceptPlayerRGLimitsError extends OGPBaseUmsgwError {

	public AcceptPlayerRGLimitsError() {
		super(0);
	}

}
