/*
 * Error response for self-exclusion operations, derived from OGPBaseUmsgwError and marked as
 * ISynchronousCorrelationIdData.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * 
 * SelfExclusionError
 * The error class for self exclusion operations
 *
 */
public class SelfExclusionError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData {

	/**
	 * default constructor
	 */
	public SelfExclusionError() {
		super(0);
	}

	public SelfExclusionError(int code, String message) {
		// Forwards code and message to the base class, with the same 0 argument the no-argument
		// constructor uses.
		super(code, message, 0);
	}

}
