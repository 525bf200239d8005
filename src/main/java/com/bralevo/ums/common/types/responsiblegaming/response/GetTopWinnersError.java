/*
 * Error response for a top winners request; it has only a no-argument constructor, so any code or
 * message comes from the inherited base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTopWinnersError extends OGPBaseUmsgwError
{
	private static final long serialVersionUID = 1L;
	
	public GetTopWinnersError()
	{
	}
}
