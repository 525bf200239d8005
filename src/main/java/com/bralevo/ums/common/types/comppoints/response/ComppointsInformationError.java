package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * The type Comppoints information error.
 */
public class ComppointsInformationError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData {

	/**
	 * Instantiates a new Comppoints information error.
	 *
	 * @param code the code
	 * @param reason the reason
	 */
	public ComppointsInformationError(int code, String reason) {
		// Adds 0 as a third argument to the parent's code and reason.
		super(code, reason, 0);
	}

	/**
	 * Instantiates a new Comppoints information error.
	 */
	public ComppointsInformationError() {
		// Leaves the code and reason at whatever the parent's one-argument constructor sets.
		super(0);
	}
}
