/*
 * Response message that wraps a GetBalanceError payload under the Get Balance error id from
 * MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetBalanceError;

public class UMSGW_GetBalanceErrorResponse extends DataResponseMessage<GetBalanceError> {

	private static final long serialVersionUID = -6151196662343204364L;

	public static final int ID = MessagesEnum.UMSGW_UMSGetBalanceErrorResponse.getId();
	
	public UMSGW_GetBalanceErrorResponse(GetBalanceError result) {
		// Hands the given error to the base class as the payload; the no-argument form passes null
		// instead.
		super(ID, result);
	}

	public UMSGW_GetBalanceErrorResponse() {
		super(ID, null);
	}
	
}
