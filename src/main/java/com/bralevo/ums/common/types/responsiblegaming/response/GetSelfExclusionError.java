/*
 * Error response for a self-exclusion lookup, built either empty or from a numeric code and a
 * message that go straight to the inherited error base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetSelfExclusionError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData
{
	public GetSelfExclusionError()
	{
	}

	public GetSelfExclusionError(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}
}
