/*
 * Error response for an action status notification; it has only the no-argument constructor and no
 * fields of its own.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class NotifyActionStatusError extends OGPBaseUmsgwError
{
	private static final long serialVersionUID = 1L;

	public NotifyActionStatusError()
	{
	}
}
