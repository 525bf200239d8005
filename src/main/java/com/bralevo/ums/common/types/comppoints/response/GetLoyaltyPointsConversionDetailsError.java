/*
 * Error type built either empty or with a code and reason, and each constructor passes 0 as the
 * last argument to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetLoyaltyPointsConversionDetailsError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 3467108267426847223L;

	public GetLoyaltyPointsConversionDetailsError(int code, String reason) {
		super(code, reason, 0);
	}

	public GetLoyaltyPointsConversionDetailsError() {
		super(0);
	}
}
