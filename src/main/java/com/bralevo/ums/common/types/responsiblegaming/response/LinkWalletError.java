/*
 * Error response for a link wallet request, either empty or with a code and message forwarded
 * unchanged to the inherited error base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class LinkWalletError extends OGPBaseUmsgwError
{
	private static final long serialVersionUID = 1L;

	public LinkWalletError()
	{
	}

	public LinkWalletError(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}
}
