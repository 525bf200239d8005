/*
 * Wraps a SetGamblingSessionLimitsInfo payload in a DataResponseMessage under the MessagesEnum ID
 * for this response type.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetGamblingSessionLimitsInfo;

public class UMSGW_SetGamblingSessionLimitsResponse extends DataResponseMessage<SetGamblingSessionLimitsInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_SetGamblingSessionLimitsResponse.getId();
	/**
	 * Leaves the payload null; the second constructor is the one that carries the info.
	 */
	public UMSGW_SetGamblingSessionLimitsResponse() {
		super(ID, null);
	}
	public UMSGW_SetGamblingSessionLimitsResponse(SetGamblingSessionLimitsInfo umsResponse) {
		super(ID, umsResponse);
	}
}
