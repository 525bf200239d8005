/*
 * Error response for setting payments user info, with only a default constructor over
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPaymentsUserInfoError extends OGPBaseUmsgwError {


	private static final long serialVersionUID = 1L;

	public SetPaymentsUserInfoError() {
		super(0);
	}

}
