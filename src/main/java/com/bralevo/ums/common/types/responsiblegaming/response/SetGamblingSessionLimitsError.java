/*
 * Error response for setting gambling session limits, adding only a default constructor to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetGamblingSessionLimitsError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public SetGamblingSessionLimitsError() {
		super(0);
	}

}
