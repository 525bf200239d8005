/*
 * Error type built either empty or with a code and reason, and each constructor passes 0 as the
 * last argument to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ConvertLoyaltyPointsError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = -5160853170111659337L;

	public ConvertLoyaltyPointsError(int code, String reason) {
		super(code, reason, 0);
	}

	public ConvertLoyaltyPointsError() {
		super(0);
	}
}
