/*
 * Carries a GetPlayerLoginLimitsError payload as the error reply to a login-limits lookup,
 * identified by its own MessagesEnum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLoginLimitsError;

public class UMSGW_GetPlayerLoginLimitsErrorResponse extends DataResponseMessage<GetPlayerLoginLimitsError> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLoginLimitsErrorResponse.getId();

	public UMSGW_GetPlayerLoginLimitsErrorResponse() {
		// Leaves the payload null; the other constructor attaches the error.
		super(ID, null);
	}

	public UMSGW_GetPlayerLoginLimitsErrorResponse(GetPlayerLoginLimitsError data) {
		super(ID, data);
	}

}
