/*
 * Error response for setting automatic withdraw limits, adding only a default constructor to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerAutomaticWithdrawLimitsError extends OGPBaseUmsgwError{

	private static final long serialVersionUID = -3699886107430966476L;

	public SetPlayerAutomaticWithdrawLimitsError() {
		super(0);
	}

}
