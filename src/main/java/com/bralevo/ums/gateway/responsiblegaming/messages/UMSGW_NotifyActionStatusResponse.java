/*
 * Wraps a NotifyActionStatusInfo payload in a DataResponseMessage, using the ID that MessagesEnum
 * gives this response type.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.NotifyActionStatusInfo;

public class UMSGW_NotifyActionStatusResponse extends DataResponseMessage<NotifyActionStatusInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_NotifyActionStatusResponse.getId();
	/**
	 * The no-argument form leaves the payload null; the other constructor takes the info object.
	 */
	public UMSGW_NotifyActionStatusResponse() {
		super(ID, null);
	}
	public UMSGW_NotifyActionStatusResponse(NotifyActionStatusInfo umsResponse) {
		super(ID, umsResponse);
	}
}
