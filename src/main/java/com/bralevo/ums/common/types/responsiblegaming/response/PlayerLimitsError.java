/*
 * Error response for player-limit operations, built on OGPBaseUmsgwError and marked as
 * ISynchronousCorrelationIdData.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * 
 * PlayerLimitsError
 * Indicates an error in PlayerLimits operations
 *
 */
public class PlayerLimitsError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData {
	

	/**
	 * default constructor
	 */
	public PlayerLimitsError() {
		super(0);
	}
	
	public PlayerLimitsError(int code, String message) {
		// Passes the given code and message to the base constructor, with the same 0 argument that
		// the default constructor supplies.
		super(code, message, 0);
	}

}
