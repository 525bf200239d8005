/*
 * Error response for an invite friends request that also marks itself as synchronous
 * correlation-id data; it is built either empty or with a code and message passed to the base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class InviteFriendsError extends OGPBaseUmsgwError implements ISynchronousCorrelationIdData
{
	public InviteFriendsError()
	{
	}

	public InviteFriendsError(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}
}
