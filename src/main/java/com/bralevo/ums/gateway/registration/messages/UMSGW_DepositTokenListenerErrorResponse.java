/*
 * Error response that wraps a DepositTokenListenerError payload in DataResponseMessage under its
 * own MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DepositTokenListenerError;

public class UMSGW_DepositTokenListenerErrorResponse extends DataResponseMessage<DepositTokenListenerError> {
	private static final long serialVersionUID = 8785009052909769072L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositTokenListenerErrorResponse.getId();

	public UMSGW_DepositTokenListenerErrorResponse(DepositTokenListenerError t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_DepositTokenListenerErrorResponse() {
		super(ID, null);
	}
	
}
