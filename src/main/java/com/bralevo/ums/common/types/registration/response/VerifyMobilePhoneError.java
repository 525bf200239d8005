/*
 * Error type for verifying a mobile phone; it declares its own serial version and passes 0 to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class VerifyMobilePhoneError extends OGPBaseUmsgwError {
	private static final long serialVersionUID = 1L;

	public VerifyMobilePhoneError() {
		super(0);
	}
}
