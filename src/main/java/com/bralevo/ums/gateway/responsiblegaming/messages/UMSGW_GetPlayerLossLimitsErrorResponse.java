/*
 * Carries a GetPlayerLossLimitsGalaxyError payload, the Galaxy-specific error type, as the error
 * reply to a loss-limits request. It uses its own MessagesEnum constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLossLimitsGalaxyError;

public class UMSGW_GetPlayerLossLimitsErrorResponse extends DataResponseMessage<GetPlayerLossLimitsGalaxyError> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLossLimitsErrorResponse.getId();

	public UMSGW_GetPlayerLossLimitsErrorResponse() {
		// Null payload; the other constructor attaches the error.
		super(ID, null);
	}

	public UMSGW_GetPlayerLossLimitsErrorResponse(GetPlayerLossLimitsGalaxyError data) {
		super(ID, data);
	}

}
