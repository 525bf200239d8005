/*
 * Error response that wraps a DepositListenerError payload in DataResponseMessage under its own
 * MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DepositListenerError;

public class UMSGW_DepositListenerErrorResponse extends DataResponseMessage<DepositListenerError> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositListenerErrorResponse.getId();

	public UMSGW_DepositListenerErrorResponse(DepositListenerError t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_DepositListenerErrorResponse() {
		super(ID, null);
	}
	
}
