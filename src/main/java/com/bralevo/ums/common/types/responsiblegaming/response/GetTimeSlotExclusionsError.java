/*
 * Error response for a time slot exclusion lookup, either empty or carrying a code and message
 * handed to the inherited error base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTimeSlotExclusionsError extends OGPBaseUmsgwError
{
	public GetTimeSlotExclusionsError()
	{
	}

	public GetTimeSlotExclusionsError(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}
}
