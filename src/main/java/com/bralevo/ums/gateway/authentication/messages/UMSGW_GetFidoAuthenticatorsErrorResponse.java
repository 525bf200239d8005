/*
 * Response message that wraps a GetFidoAuthenticatorsError payload under its error id from
 * MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetFidoAuthenticatorsError;

public class UMSGW_GetFidoAuthenticatorsErrorResponse extends DataResponseMessage<GetFidoAuthenticatorsError> {
	
	private static final long serialVersionUID = 1L;
	
	public static final int ID = MessagesEnum.UMSGW_GetFidoAuthenticatorsErrorResponse.getId();

	public UMSGW_GetFidoAuthenticatorsErrorResponse(GetFidoAuthenticatorsError result) {
		super(ID, result);
	}
	
	public UMSGW_GetFidoAuthenticatorsErrorResponse() {
		// Passes null as the payload; the one-argument constructor hands the error over directly.
		super(ID, null);
	}

}
