package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * Comppoints Convert Into Currency error data object
 */
public class ConvertCompPointsError extends OGPBaseUmsgwError
{
	/**
	 * Fixed version for serialization; changing it breaks deserialization of data already written.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new Convert comp points error.
	 */
	public ConvertCompPointsError()
	{
		super(0);
	}

	/**
	 * Instantiates a new Convert comp points error.
	 *
	 * @param code  the code
	 * @param reason the reason
	 */
	public ConvertCompPointsError(int code, String reason)
	{
		// Adds 0 as a third argument to the parent's code and reason.
		super(code,reason, 0);
	}
}
