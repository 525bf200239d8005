/*
 * Response message that wraps a DepositTokenListenerInfo payload in DataResponseMessage under this
 * class's MessagesEnum id.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.DepositTokenListenerInfo;

public class UMSGW_DepositTokenListenerResponse extends DataResponseMessage<DepositTokenListenerInfo> {
	private static final long serialVersionUID = 4733159233996490471L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositTokenListenerResponse.getId();

	public UMSGW_DepositTokenListenerResponse(DepositTokenListenerInfo t) {
		super(ID, t);
	}

	/**
	 * Same id as the other constructor, with a null payload.
	 */
	public UMSGW_DepositTokenListenerResponse() {
		super(ID, null);
	}
}
