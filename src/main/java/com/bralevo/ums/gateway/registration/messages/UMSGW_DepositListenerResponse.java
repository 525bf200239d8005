/*
 * Response message that wraps a DepositListenerInfo payload in DataResponseMessage under this
 * class's MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DepositListenerInfo;

public class UMSGW_DepositListenerResponse extends DataResponseMessage<DepositListenerInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositListenerResponse.getId();

	public UMSGW_DepositListenerResponse(DepositListenerInfo t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_DepositListenerResponse() {
		super(ID, null);
	}
}
