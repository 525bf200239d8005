package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * The type Comppoints into currency error.
 */
public class ComppointsIntoCurrencyError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData
{
	/**
	 * Instantiates a new Comppoints into currency error.
	 *
	 * @param code the code
	 * @param reason the reason
	 */
	public ComppointsIntoCurrencyError(int code, String reason) {
		// Adds 0 as a third argument to the parent's code and reason.
		super(code, reason, 0);
	}

	/**
	 * Instantiates a new Comppoints into currency error.
	 */
	public ComppointsIntoCurrencyError() {
		// Leaves the code and reason to the parent's one-argument constructor.
		super(0);
	}
}
