/*
 * Wraps a NotifyActionStatusError payload in a DataResponseMessage whose type ID is looked up from
 * MessagesEnum when the class loads.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.NotifyActionStatusError;

public class UMSGW_NotifyActionStatusErrorResponse extends DataResponseMessage<NotifyActionStatusError> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_NotifyActionStatusErrorResponse.getId();
	/**
	 * Builds the message with a null payload; the second constructor sets the error data instead.
	 */
	public UMSGW_NotifyActionStatusErrorResponse() {
		super(ID, null);
	}
	public UMSGW_NotifyActionStatusErrorResponse(NotifyActionStatusError umsResponse) {
		super(ID, umsResponse);
	}
}
