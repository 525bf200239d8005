/*
 * Error type for terms and conditions history lookups, carrying a fixed serialization id.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerTermsAndConditionsHistoryError extends OGPBaseUmsgwError {

	private static final long serialVersionUID = 8456177309685244757L;
}
