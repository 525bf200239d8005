/*
 * Error response for a tax report PDF request, created either empty or with a code and message
 * passed unchanged to the inherited error base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTaxReportPDFError extends OGPBaseUmsgwError
{
	private static final long serialVersionUID = 1L;

	public GetTaxReportPDFError()
	{
	}

	public GetTaxReportPDFError(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}
}
