package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * Comppoints conversion details error data object
 */
public class GetCompPointsConversionDetailsError extends OGPBaseUmsgwError
{
	/**
	 * Fixed version for serialization; changing it breaks deserialization of data already written.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new Get comp points conversion details error.
	 */
	public GetCompPointsConversionDetailsError() {
		super(0);
	}

	/**
	 * Instantiates a new Get comp points conversion details error.
	 *
	 * @param code the code
	 * @param reason the reason
	 */
	public GetCompPointsConversionDetailsError(int code, String reason) {
		// Adds 0 as a third argument to the parent's code and reason.
		super(code, reason, 0);
	}
}
