/*
 * Error type that adds no fields to OGPBaseUmsgwError and only passes 0 to its constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class CommonResponsibleGamingNewError extends OGPBaseUmsgwError {

	public CommonResponsibleGamingNewError() {
		super(0);
	}

}
