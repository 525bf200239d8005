/*
 * Error type for product limit lookups, adding only a fixed serialization id.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerProductLimitsError extends OGPBaseUmsgwError{
	private static final long serialVersionUID = 1L;
}
