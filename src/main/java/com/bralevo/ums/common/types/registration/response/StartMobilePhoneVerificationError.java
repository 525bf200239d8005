/*
 * Error type for starting mobile phone verification; apart from its own serial version, it only
 * passes 0 to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class StartMobilePhoneVerificationError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public StartMobilePhoneVerificationError() {
		super(0);
	}
}
