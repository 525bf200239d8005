/*
 * Wraps a SetGamblingSessionLimitsError payload in a DataResponseMessage, tagged with the
 * MessagesEnum ID for this error response.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetGamblingSessionLimitsError;

public class UMSGW_SetGamblingSessionLimitsErrorResponse extends DataResponseMessage<SetGamblingSessionLimitsError> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_SetGamblingSessionLimitsErrorResponse.getId();
	/**
	 * Starts with a null payload; the other constructor hands the error object to the base class.
	 */
	public UMSGW_SetGamblingSessionLimitsErrorResponse() {
		super(ID, null);
	}
	public UMSGW_SetGamblingSessionLimitsErrorResponse(SetGamblingSessionLimitsError umsResponse) {
		super(ID, umsResponse);
	}
}
